package com.lorderel.mbapp.bean;

import com.lorderel.mbapp.entity.LoginInfo;

/**
 * 当前登录用户（旧界面使用的名称），字段与 LoginInfo 相同
 */
public class LordeRelUser extends LoginInfo {
}
