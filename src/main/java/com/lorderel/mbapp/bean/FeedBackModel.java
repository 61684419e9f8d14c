/*
 * Mutable holder for one feedback entry: the problem text, the sender's name, phone and email, and
 * when it was added.
 */
package com.lorderel.mbapp.bean;

/**
 * 意见反馈
 */
public class FeedBackModel {
    private String problem;
    private String name;
    private String phone;
    private String email;
    /**
     * Kept as text with no format enforced here, so callers must parse it themselves.
     */
    private String add_time;

    public String getAdd_time() {
        return add_time;
    }

    public String getEmail() {
        return email;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getProblem() {
        return problem;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProblem(String problem) {
        this.problem = problem;
    }
}
