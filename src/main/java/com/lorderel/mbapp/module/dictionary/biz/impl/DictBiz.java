/*
 * Sends dictionary searches, per-entry detail requests and collect/uncollect/is-collected requests
 * to server endpoints, and passes the results to listener callbacks. Each public method builds an
 * MbArrayList of request parameters, always including an SN_API value taken from the current
 * MbApplication user, and posts it with OkHttpClientManager.postAsyn to a URL from MbAppConfig. An
 * anonymous MBResultCallback handles the reply: it opens and closes progress dialogs through
 * ProgressDialogUtils, checks the envelope code, turns the retval JSON text into entity objects
 * with Gson or JsonUtil, and calls the matching listener method. The only state the methods share
 * is mContext, used for dialogs and toasts, and no call has to come before another.
 */
package com.lorderel.mbapp.module.dictionary.biz.impl;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorderel.mbapp.MbApplication;
import com.lorderel.mbapp.common.utils.JsonUtil;
import com.lorderel.mbapp.common.utils.ProgressDialogUtils;
import com.lorderel.mbapp.utils.ToastUtils;
import com.lorderel.mbapp.config.MbAppConfig;
import com.lorderel.mbapp.entity.BaseEntity;
import com.lorderel.mbapp.entity.CasInfo;
import com.lorderel.mbapp.entity.CasResultInfo;
import com.lorderel.mbapp.entity.DetailCustoms;
import com.lorderel.mbapp.entity.DetailKeyValue;
import com.lorderel.mbapp.entity.DetailNmrInfo;
import com.lorderel.mbapp.entity.DetailRoute;
import com.lorderel.mbapp.entity.DetailUpDown;
import com.lorderel.mbapp.entity.Detail_KeyValue;
import com.lorderel.mbapp.entity.HotDictInfo;
import com.lorderel.mbapp.entity.LoginInfo;
import com.lorderel.mbapp.entity.MSDSInfo;
import com.lorderel.mbapp.entity.SearchInfo;
import com.lorderel.mbapp.entity.ToxicInfo;
import com.lorderel.mbapp.entity.WikiBaseInfo;
import com.lorderel.mbapp.module.common.OnGetDataListListener;
import com.lorderel.mbapp.module.dictionary.bean.CollectCheckBean;
import com.lorderel.mbapp.module.dictionary.biz.IDictBiz;
import com.lorderel.mbapp.module.dictionary.listener.OnMolDataFinishedListener;
import com.lorderel.mbapp.module.dictionary.listener.OnSearchFinishedListener;
import com.lorderel.mbapp.module.dictionary.listener.OnWikiBaseFinishedListener;
import com.lorderel.mbapp.protocol.MBResultCallback;
import com.lorderel.mbapp.protocol.MbArrayList;
import com.lorderel.mbapp.protocol.OkHttpClientManager;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements IDictBiz with one method per server request; each method returns nothing and reports
 * its outcome only through the listener it is given, from inside the request's callback.
 */
public class DictBiz implements IDictBiz
{
    /**
     * Context used by every callback that creates a progress dialog or shows an error toast; the
     * anonymous callbacks hold it until their request finishes.
     */
    Context mContext;

    /**
     * Only stores the context; no request is sent until a search or collect method is called.
     */
    public DictBiz (Context context)
    {
        mContext = context;
    }

    /**
     * Posts page and keyword to the search endpoint. The reply goes to one of two listener paths,
     * chosen by the is_jump flag in the parsed result: a list page or a single CAS result.
     */
    @Override
    public void searchDict (final String page, String keyWord, final OnSearchFinishedListener onSearchFinishedListener)
    {
        // MbArrayList collects name/value pairs; add returns the list itself, so calls can be
        // chained, and toArray hands the pairs to postAsyn as the request parameters.
        MbArrayList mbArrayList = new MbArrayList (new ArrayList<> ());
        mbArrayList.add ("page", page).add ("keyword", keyWord);
        LoginInfo mbUser = MbApplication.getInstance ().getLordeRelUser ();
        // SN_API is always added, so the server gets the same parameter names whether or not a
        // user is logged in; when getLordeRelUser returns null, the value sent is an empty string.
        if (mbUser != null)
        {
            mbArrayList.add ("SN_API", mbUser.getSN_API ());
        }
        else
        {
            mbArrayList.add ("SN_API", "");
        }

        // The method returns right after posting, and the result reaches the caller only through
        // the listener calls made in this callback.
        OkHttpClientManager.postAsyn (MbAppConfig.getURL_SEARCH2 (), mbArrayList.toArray (), new MBResultCallback<BaseEntity> ()
        {

            @Override
            public void onBefore (Request request)
            {
                super.onBefore (request);
                // only the first page shows the progress dialog
                if ("1".equals (page))
                {
                    ProgressDialogUtils.create (mContext);
                }
            }

            // dismiss runs here for every page, even for pages other than "1" where onBefore
            // created no dialog.
            @Override
            public void onError (final Request request, final Exception e)
            {
                ProgressDialogUtils.dismiss ();
                // Errors are shown as a toast through ToastUtils with the stored context, and no
                // listener method is called, so the caller learns nothing of the failure.
                ToastUtils.handleError (mContext, e);
            }


            @Override
            public void onResponse (final BaseEntity baseEntity)
            {
                // Dismissing before any other check closes the dialog on every reply path,
                // including a null baseEntity, which then ends without any listener call.
                ProgressDialogUtils.dismiss ();
                if (baseEntity != null)
                {
                    String code = baseEntity.getCode ();
                    String msg = baseEntity.getMsg ();
                    // retval is a String holding JSON text of its own inside the envelope, and it
                    // is parsed a second time into entity types below.
                    String retval = baseEntity.getRetval ();

                    Gson gson = new Gson ();
                    // "20000".equals(code) is null-safe, so a missing code falls into the else
                    // branch. Only the "20000" code leads to parsing, and every other code sends
                    // msg to onServerError.
                    if ("20000".equals (code))
                    {
                        SearchInfo searchInfo;

                        // Gson leaves out JSON fields that have no matching field in SearchInfo,
                        // so one parse reads is_jump, the result list and total_page together.
                        // Gson returns null for a null retval, and then no listener method runs.
                        searchInfo = gson.fromJson (retval, SearchInfo.class);
                        if (searchInfo != null)
                        {
                            // The same retval text is parsed again as CasInfo when is_jump is 1.
                            // For example, is_jump 1 calls onSuccessCAS with result_cas, while
                            // is_jump 0 (or any other value) calls onSuccess with result_list and
                            // total_page.
                            if (searchInfo.getIs_jump () == 1)
                            {
                                CasInfo casInfo = gson.fromJson (retval, CasInfo.class);
                                onSearchFinishedListener.onSuccessCAS (casInfo.getResult_cas ());
                            }
                            else
                            {
                                onSearchFinishedListener.onSuccess (searchInfo.getResult_list (), searchInfo.getTotal_page ());
                            }
                        }
                    }
                    else
                    {
                        // The server's msg text goes to the listener unchanged, and the dialog has
                        // already been dismissed above.
                        onSearchFinishedListener.onServerError (msg);
                    }
                }
            }


        });
    }

    /**
     * Fetches one entry's details by data_id and reports them through onSuccessCAS, the same
     * callback that searchDict uses for its is_jump branch, so a listener can handle both the same
     * way.
     */
    @Override
    public void searchDictDetail (String data_id, final OnSearchFinishedListener onSearchFinishedListener)
    {
        MbArrayList mbArrayList = new MbArrayList (new ArrayList<> ());
        // A null or empty data_id is replaced by "-1", so the mol_id parameter is never missing or
        // blank. For example, "" sends "-1" and "42" sends "42".
        if (data_id == null || data_id.length () <= 0)
        {
            mbArrayList.add ("mol_id", "-1");
        }
        else
        {
            mbArrayList.add ("mol_id", data_id);
        }
        LoginInfo mbUser = MbApplication.getInstance ().getLordeRelUser ();
        if (mbUser != null)
        {
            mbArrayList.add ("SN_API", mbUser.getSN_API ());
        }
        else
        {
            mbArrayList.add ("SN_API", "");
        }
        OkHttpClientManager.postAsyn (MbAppConfig.getURL_MOLDATA (), mbArrayList.toArray (), new MBResultCallback<BaseEntity> ()
        {

            @Override
            public void onBefore (Request request)
            {
                super.onBefore (request);
                // Unlike searchDict, the dialog is created for every call, since there is no page
                // to check.
                ProgressDialogUtils.create (mContext);
            }

            @Override
            public void onError (final Request request, final Exception e)
            {
                ProgressDialogUtils.dismiss ();
                ToastUtils.handleError (mContext, e);
            }


            @Override
            public void onResponse (final BaseEntity baseEntity)
            {
                ProgressDialogUtils.dismiss ();
                if (baseEntity != null)
                {
                    String code = baseEntity.getCode ();
                    String msg = baseEntity.getMsg ();
                    String retval = baseEntity.getRetval ();

                    Gson gson = new Gson ();
                    if ("20000".equals (code))
                    {
                        // The parsed object is passed on without a null check, so a null retval
                        // reaches onSuccessCAS as null.
                        CasResultInfo itemInfo = gson.fromJson (retval, CasResultInfo.class);
                        onSearchFinishedListener.onSuccessCAS (itemInfo);
                    }
                    else
                    {
                        onSearchFinishedListener.onServerError (msg);
                    }
                }
            }


        });
    }

    /**
     * Requests one page of the hot-search list from the search index endpoint and reports
     * hot_search through onHotList.
     */
    @Override
    public void searchHotDict (String page, final OnSearchFinishedListener onSearchFinishedListener)
    {
        MbArrayList mbArrayList = new MbArrayList (new ArrayList<> ());
        mbArrayList.add ("page", page);
        LoginInfo mbUser = MbApplication.getInstance ().getLordeRelUser ();
        if (mbUser != null)
        {
            mbArrayList.add ("SN_API", mbUser.getSN_API ());
        }
        else
        {
            mbArrayList.add ("SN_API", "");
        }
        // This callback does not override onBefore, so no progress dialog is created and neither
        // handler dismisses one.
        OkHttpClientManager.postAsyn (MbAppConfig.getURL_SEARCHINDEX (), mbArrayList.toArray (), new MBResultCallback<BaseEntity> ()
        {

            @Override
            public void onError (final Request request, final Exception e)
            {
            }


            @Override
            public void onResponse (final BaseEntity baseEntity)
            {
                if (baseEntity != null)
                {
                    String code = baseEntity.getCode ();
                    String msg = baseEntity.getMsg ();
                    String retval = baseEntity.getRetval ();

                    Gson gson = new Gson ();
                    if ("20000".equals (code))
                    {
                        // Only a non-null HotDictInfo is passed on; a null parse result leaves the
                        // listener uncalled.
                        HotDictInfo hotDictInfo = gson.fromJson (retval, HotDictInfo.class);
                        if (hotDictInfo != null)
                        {
                            onSearchFinishedListener.onHotList (hotDictInfo.getHot_search ());
                        }
                    }
                    else
                    {
                        onSearchFinishedListener.onServerError (msg);
                    }
                }
            }
        });


    }

    /**
     * Fetches the customs section for molID. Unlike searchDictDetail, molID is sent as given, with
     * no "-1" replacement; the same is true of every section method below.
     */
    @Override
    public void searchMolDataCustoms (String molID, final OnMolDataFinishedListener onMolDataFinishedListener)
    {
        MbArrayList mbArrayList = new MbArrayList (new ArrayList<> ());
        mbArrayList.add ("mol_id", molID);
        LoginInfo mbUser = MbApplication.getInstance ().getLordeRelUser ();
        if (mbUser != null)
        {
            mbArrayList.add ("SN_API", mbUser.getSN_API ());
        }
        else
        {
            mbArrayList.add ("SN_API", "");
        }
        OkHttpClientManager.postAsyn (MbAppConfig.getURL_WIKICUSTOMS (), mbArrayList.toArray (), new MBResultCallback<BaseEntity> ()
        {
            @Override
            public void onBefore (Request request)
            {
                super.onBefore (request);
                ProgressDialogUtils.create (mContext);
            }

            @Override
            public void onError (final Request request, final Exception e)
            {
                ProgressDialogUtils.dismiss ();
                ToastUtils.handleError (mContext, e);
            }


            @Override
            public void onResponse (final BaseEntity baseEntity)
            {
                ProgressDialogUtils.dismiss ();
                if (baseEntity != null)
                {
                    String code = baseEntity.getCode ();
                    String msg = baseEntity.getMsg ();
                    String retval = baseEntity.getRetval ();

                    Gson gson = new Gson ();
                    if ("20000".equals (code))
                    {
                        // The anonymous TypeToken subclass records the full generic type
                        // List<DetailCustoms>, so the elements are built as DetailCustoms objects
                        // and not as generic maps.
                        List<DetailCustoms> listInfos = JsonUtil.jsonToList (retval, new TypeToken<List<DetailCustoms>> ()
                        {
                        }.getType ());
                        // A null or empty list causes no listener call at all, not even
                        // onServerError, so the caller is only told when at least one entry
                        // exists.
                        if (listInfos != null && listInfos.size () > 0)
                        {
                            onMolDataFinishedListener.onSuccessMolDataCustoms (listInfos);
                        }
                    }
                    else
                    {
                        onMolDataFinishedListener.onServerError (msg);
                    }
                }
            }
        });
    }

    /**
     * Fetches the MSDS section and reports only the content of the first list element.
     */
    @Override
    public void searchMolDataMSDS (String molID, final OnMolDataFinishedListener onMolDataFinishedListener)
    {
        MbArrayList mbArrayList = new MbArrayList (new ArrayList<> ());
        mbArrayList.add ("mol_id", molID);
        LoginInfo mbUser = MbApplication.getInstance ().getLordeRelUser ();
        if (mbUser != null)
        {
            mbArrayList.add ("SN_API", mbUser.getSN_API ());
        }
        else
        {
            mbArrayList.add ("SN_API", "");
        }
        OkHttpClientManager.postAsyn (MbAppConfig.getURL_WIKIMSDS (), mbArrayList.toArray (), new MBResultCallback<BaseEntity> ()
        {
            @Override
            public void onBefore (Request request)
            {
                super.onBefore (request);
                ProgressDialogUtils.create (mContext);
            }

            @Override
            public void onError (final Request request, final Exception e)
            {
                ProgressDialogUtils.dismiss ();
                ToastUtils.handleError (mContext, e);
            }


            @Override
            public void onResponse (final BaseEntity baseEntity)
            {
                ProgressDialogUtils.dismiss ();
                if (baseEntity != null)
                {
                    String code = baseEntity.getCode ();
                    String msg = baseEntity.getMsg ();
                    String retval = baseEntity.getRetval ();

                    Gson gson = new Gson ();
                    if ("20000".equals (code))
                    {
                        List<MSDSInfo> listInfos = JsonUtil.jsonToList (retval, new TypeToken<List<MSDSInfo>> ()
                        {
                        }.getType ());
                        if (listInfos != null && listInfos.size () > 0)
                        {
                            // Only index 0 is used. For example, a reply with two MSDSInfo entries
                            // reports the first one's content and drops the second. The size check
                            // above ensures that index 0 exists.
                            onMolDataFinishedListener.onSuccessMolDataMsds (listInfos.get (0).getContent ());
                        }
                    }
                    else
                    {
                        onMolDataFinishedListener.onServerError (msg);
                    }
                }
            }
        });
    }

    /**
     * Fetches the map section and passes on the children of the first DetailNmrInfo, not the list
     * itself.
     */
    @Override
    public void searchMolDataMap (String molID, final OnMolDataFinishedListener onMolDataFinishedListener)
    {
        MbArrayList mbArrayList = new MbArrayList (new ArrayList<> ());
        mbArrayList.add ("mol_id", molID);
        LoginInfo mbUser = MbApplication.getInstance ().getLordeRelUser ();
        if (mbUser != null)
        {
            mbArrayList.add ("SN_API", mbUser.getSN_API ());
        }
        else
        {
            mbArrayList.add ("SN_API", "");
        }
        OkHttpClientManager.postAsyn (MbAppConfig.getURL_WIKIMAP (), mbArrayList.toArray (), new MBResultCallback<BaseEntity> ()
        {
            @Override
            public void onBefore (Request request)
            {
                super.onBefore (request);
                ProgressDialogUtils.create (mContext);
            }

            @Override
            public void onError (final Request request, final Exception e)
            {
                ProgressDialogUtils.dismiss ();
                ToastUtils.handleError (mContext, e);
            }


            @Override
            public void onResponse (final BaseEntity baseEntity)
            {
                ProgressDialogUtils.dismiss ();
                if (baseEntity != null)
                {
                    String code = baseEntity.getCode ();
                    String msg = baseEntity.getMsg ();
                    String retval = baseEntity.getRetval ();

                    Gson gson = new Gson ();
                    if ("20000".equals (code))
                    {
                        List<DetailNmrInfo> listInfos = JsonUtil.jsonToList (retval, new TypeToken<List<DetailNmrInfo>> ()
                        {
                        }.getType ());
                        if (listInfos != null && listInfos.size () > 0)
                        {
                            // Entries after the first are ignored, and the size check above
                            // ensures that get(0) is present.
                            DetailNmrInfo domin = listInfos.get (0);
                            onMolDataFinishedListener.onSuccessMolDataMap (domin.getChildren ());
                        }
                    }
                    else
                    {
                        onMolDataFinishedListener.onServerError (msg);
                    }
                }
            }
        });
    }

    /**
     * Fetches the basic (wiki basic endpoint) section as DetailKeyValue pairs and reports them
     * through onSuccessMolDataPc.
     */
    @Override
    public void searchMolDataPc (String molID, final OnMolDataFinishedListener onMolDataFinishedListener)
    {
        MbArrayList mbArrayList = new MbArrayList (new ArrayList<> ());
        mbArrayList.add ("mol_id", molID);
        LoginInfo mbUser = MbApplication.getInstance ().getLordeRelUser ();
        if (mbUser != null)
        {
            mbArrayList.add ("SN_API", mbUser.getSN_API ());
        }
        else
        {
            mbArrayList.add ("SN_API", "");
        }
        OkHttpClientManager.postAsyn (MbAppConfig.getURL_WIKIBASIC (), mbArrayList.toArray (), new MBResultCallback<BaseEntity> ()
        {
            @Override
            public void onBefore (Request request)
            {
                super.onBefore (request);
                ProgressDialogUtils.create (mContext);
            }

            @Override
            public void onError (final Request request, final Exception e)
            {
                ProgressDialogUtils.dismiss ();
                ToastUtils.handleError (mContext, e);
            }


            @Override
            public void onResponse (final BaseEntity baseEntity)
            {
                ProgressDialogUtils.dismiss ();
                if (baseEntity != null)
                {
                    String code = baseEntity.getCode ();
                    String msg = baseEntity.getMsg ();
                    String retval = baseEntity.getRetval ();

                    Gson gson = new Gson ();
                    if ("20000".equals (code))
                    {
                        // Unlike the customs and route methods, this list is forwarded with no
                        // null or size check, so an empty result still reaches onSuccessMolDataPc.
                        List<DetailKeyValue> listInfos = JsonUtil.jsonToList (retval, new TypeToken<List<DetailKeyValue>> ()
                        {
                        }.getType ());
                        onMolDataFinishedListener.onSuccessMolDataPc (listInfos);
                    }
                    else
                    {
                        onMolDataFinishedListener.onServerError (msg);
                    }
                }
            }
        });
    }

    /**
     * Fetches the physical-property section. Its element type is Detail_KeyValue, a different
     * class from the DetailKeyValue used by searchMolDataPc.
     */
    @Override
    public void searchMolDataPhy (String molID, final OnMolDataFinishedListener onMolDataFinishedListener)
    {
        MbArrayList mbArrayList = new MbArrayList (new ArrayList<> ());
        mbArrayList.add ("mol_id", molID);
        LoginInfo mbUser = MbApplication.getInstance ().getLordeRelUser ();
        if (mbUser != null)
        {
            mbArrayList.add ("SN_API", mbUser.getSN_API ());
        }
        else
        {
            mbArrayList.add ("SN_API", "");
        }
        OkHttpClientManager.postAsyn (MbAppConfig.getURL_WIKIPHY (), mbArrayList.toArray (), new MBResultCallback<BaseEntity> ()
        {
            @Override
            public void onBefore (Request request)
            {
                super.onBefore (request);
                ProgressDialogUtils.create (mContext);
            }

            @Override
            public void onError (final Request request, final Exception e)
            {
                ProgressDialogUtils.dismiss ();
                ToastUtils.handleError (mContext, e);
            }


            @Override
            public void onResponse (final BaseEntity baseEntity)
            {
                ProgressDialogUtils.dismiss ();
                if (baseEntity != null)
                {
                    String code = baseEntity.getCode ();
                    String msg = baseEntity.getMsg ();
                    String retval = baseEntity.getRetval ();
                    Gson gson = new Gson ();
                    if ("20000".equals (code))
                    {
                        // As in searchMolDataPc, the list is forwarded as returned by jsonToList,
                        // with no emptiness check.
                        List<Detail_KeyValue> listInfos = JsonUtil.jsonToList (retval, new TypeToken<List<Detail_KeyValue>> ()
                        {
                        }.getType ());
                        onMolDataFinishedListener.onSuccessMolDataPhy (listInfos);
                    }
                    else
                    {
                        onMolDataFinishedListener.onServerError (msg);
                    }
                }
            }
        });
    }

    /**
     * Fetches one page of the route section for molID. Unlike searchDict, page arrives as an int
     * and is converted to text before sending.
     */
    @Override
    public void searchMolDataRoute (int page, String molID, final OnMolDataFinishedListener onMolDataFinishedListener)
    {
        MbArrayList mbArrayList = new MbArrayList (new ArrayList<> ());
        // page + "" turns the int into its decimal text, so page 3 is sent as "3", matching the
        // string form that searchDict sends.
        mbArrayList.add ("mol_id", molID).add ("page", page + "");
        LoginInfo mbUser = MbApplication.getInstance ().getLordeRelUser ();
        if (mbUser != null)
        {
            mbArrayList.add ("SN_API", mbUser.getSN_API ());
        }
        else
        {
            mbArrayList.add ("SN_API", "");
        }
        OkHttpClientManager.postAsyn (MbAppConfig.getURL_WIKISYNTHETIC (), mbArrayList.toArray (), new MBResultCallback<BaseEntity> ()
        {
            @Override
            public void onBefore (Request request)
            {
                super.onBefore (request);
                ProgressDialogUtils.create (mContext);
            }

            @Override
            public void onError (final Request request, final Exception e)
            {
                ProgressDialogUtils.dismiss ();
                ToastUtils.handleError (mContext, e);
            }


            @Override
            public void onResponse (final BaseEntity baseEntity)
            {
                ProgressDialogUtils.dismiss ();
                if (baseEntity != null)
                {
                    String code = baseEntity.getCode ();
                    String msg = baseEntity.getMsg ();
                    String retval = baseEntity.getRetval ();

                    System.out.println (retval);
                    Gson gson = new Gson ();
                    if ("20000".equals (code))
                    {
                        List<DetailRoute> listInfos = JsonUtil.jsonToList (retval, new TypeToken<List<DetailRoute>> ()
                        {
                        }.getType ());
                        // A page that parses to an empty list produces no listener call, so only
                        // pages with entries reach onSuccessMolDataRoute.
                        if (listInfos != null && listInfos.size () > 0)
                        {
                            onMolDataFinishedListener.onSuccessMolDataRoute (listInfos);
                        }
                    }
                    else
                    {
                        onMolDataFinishedListener.onServerError (msg);
                    }
                }
            }
        });
    }

    /**
     * Fetches the security section and shares its element type, Detail_KeyValue, with
     * searchMolDataPhy.
     */
    @Override
    public void searchMolDataSecurity (String molID, final OnMolDataFinishedListener onMolDataFinishedListener)
    {
        MbArrayList mbArrayList = new MbArrayList (new ArrayList<> ());
        mbArrayList.add ("mol_id", molID);
        LoginInfo mbUser = MbApplication.getInstance ().getLordeRelUser ();
        if (mbUser != null)
        {
            mbArrayList.add ("SN_API", mbUser.getSN_API ());
        }
        else
        {
            mbArrayList.add ("SN_API", "");
        }
        OkHttpClientManager.postAsyn (MbAppConfig.getURL_WIKISECURE (), mbArrayList.toArray (), new MBResultCallback<BaseEntity> ()
        {
            @Override
            public void onBefore (Request request)
            {
                super.onBefore (request);
                ProgressDialogUtils.create (mContext);
            }

            @Override
            public void onError (final Request request, final Exception e)
            {
                ProgressDialogUtils.dismiss ();
                ToastUtils.handleError (mContext, e);
            }


            @Override
            public void onResponse (final BaseEntity baseEntity)
            {
                ProgressDialogUtils.dismiss ();
                if (baseEntity != null)
                {
                    String code = baseEntity.getCode ();
                    String msg = baseEntity.getMsg ();
                    String retval = baseEntity.getRetval ();

                    Gson gson = new Gson ();
                    if ("20000".equals (code))
                    {
                        List<Detail_KeyValue> listInfos = JsonUtil.jsonToList (retval, new TypeToken<List<Detail_KeyValue>> ()
                        {
                        }.getType ());

                        // The list goes to the listener without a null or size check, the same as
                        // for the phy and pc sections.
                        onMolDataFinishedListener.onSuccessMolDataSecurity (listInfos);
                    }
                    else
                    {
                        onMolDataFinishedListener.onServerError (msg);
                    }
                }
            }
        });
    }

    /**
     * Fetches the stream section, which arrives as a single DetailUpDown object and not as a list,
     * so Gson parses it directly instead of through JsonUtil.
     */
    @Override
    public void searchMolDataStream (String molID, final OnMolDataFinishedListener onMolDataFinishedListener)
    {
        MbArrayList mbArrayList = new MbArrayList (new ArrayList<> ());
        mbArrayList.add ("mol_id", molID);
        LoginInfo mbUser = MbApplication.getInstance ().getLordeRelUser ();
        if (mbUser != null)
        {
            mbArrayList.add ("SN_API", mbUser.getSN_API ());
        }
        else
        {
            mbArrayList.add ("SN_API", "");
        }
        OkHttpClientManager.postAsyn (MbAppConfig.getURL_WIKISTREAM (), mbArrayList.toArray (), new MBResultCallback<BaseEntity> ()
        {
            @Override
            public void onBefore (Request request)
            {
                super.onBefore (request);
                ProgressDialogUtils.create (mContext);
            }

            @Override
            public void onError (final Request request, final Exception e)
            {
                ProgressDialogUtils.dismiss ();
                ToastUtils.handleError (mContext, e);
            }


            @Override
            public void onResponse (final BaseEntity baseEntity)
            {
                ProgressDialogUtils.dismiss ();
                if (baseEntity != null)
                {
                    String code = baseEntity.getCode ();
                    String msg = baseEntity.getMsg ();
                    String retval = baseEntity.getRetval ();

                    Gson gson = new Gson ();
                    if ("20000".equals (code))
                    {
                        DetailUpDown detailUpDown = gson.fromJson (retval, DetailUpDown.class);
                        // A null parse result, such as a null retval, causes no listener call.
                        if (detailUpDown != null)
                        {
                            onMolDataFinishedListener.onSuccessMolDataStream (detailUpDown);
                        }
                    }
                    else
                    {
                        onMolDataFinishedListener.onServerError (msg);
                    }
                }
            }
        });
    }

    /**
     * Fetches the toxicity section and, like searchMolDataMSDS, reports only the content of the
     * first list element.
     */
    @Override
    public void searchMolDataToxic (String molID, final OnMolDataFinishedListener onMolDataFinishedListener)
    {
        MbArrayList mbArrayList = new MbArrayList (new ArrayList<> ());
        mbArrayList.add ("mol_id", molID);
        LoginInfo mbUser = MbApplication.getInstance ().getLordeRelUser ();
        if (mbUser != null)
        {
            mbArrayList.add ("SN_API", mbUser.getSN_API ());
        }
        else
        {
            mbArrayList.add ("SN_API", "");
        }
        OkHttpClientManager.postAsyn (MbAppConfig.getURL_WIKITOXIC (), mbArrayList.toArray (), new MBResultCallback<BaseEntity> ()
        {
            @Override
            public void onBefore (Request request)
            {
                super.onBefore (request);
                ProgressDialogUtils.create (mContext);
            }

            @Override
            public void onError (final Request request, final Exception e)
            {
                ProgressDialogUtils.dismiss ();
                ToastUtils.handleError (mContext, e);
            }


            @Override
            public void onResponse (final BaseEntity baseEntity)
            {
                ProgressDialogUtils.dismiss ();
                if (baseEntity != null)
                {
                    String code = baseEntity.getCode ();
                    String msg = baseEntity.getMsg ();
                    String retval = baseEntity.getRetval ();

                    Gson gson = new Gson ();
                    if ("20000".equals (code))
                    {
                        List<ToxicInfo> listInfos = JsonUtil.jsonToList (retval, new TypeToken<List<ToxicInfo>> ()
                        {
                        }.getType ());
                        if (listInfos != null && listInfos.size () > 0)
                        {
                            // Index 0 is safe here because of the size check above, and any
                            // further ToxicInfo entries are dropped.
                            onMolDataFinishedListener.onSuccessMolDataToxic (listInfos.get (0).getContent ());
                        }
                    }
                    else
                    {
                        onMolDataFinishedListener.onServerError (msg);
                    }
                }
            }
        });
    }

    /**
     * Fetches the base summary for molID. It uses its own listener type,
     * OnWikiBaseFinishedListener, not OnMolDataFinishedListener.
     */
    @Override
    public void searchWikiBaseInfo (String molID, final OnWikiBaseFinishedListener onWikiBaseFinishedListener)
    {
        MbArrayList mbArrayList = new MbArrayList (new ArrayList<> ());
        mbArrayList.add ("mol_id", molID);
        LoginInfo mbUser = MbApplication.getInstance ().getLordeRelUser ();
        if (mbUser != null)
        {
            mbArrayList.add ("SN_API", mbUser.getSN_API ());
        }
        else
        {
            mbArrayList.add ("SN_API", "");
        }
        OkHttpClientManager.postAsyn (MbAppConfig.getURL_WIKIBASE (), mbArrayList.toArray (), new MBResultCallback<BaseEntity> ()
        {
            @Override
            public void onBefore (Request request)
            {
                super.onBefore (request);
                ProgressDialogUtils.create (mContext);
            }

            @Override
            public void onError (final Request request, final Exception e)
            {
                ProgressDialogUtils.dismiss ();
                ToastUtils.handleError (mContext, e);
            }


            @Override
            public void onResponse (final BaseEntity baseEntity)
            {
                ProgressDialogUtils.dismiss ();
                if (baseEntity != null)
                {
                    String code = baseEntity.getCode ();
                    String msg = baseEntity.getMsg ();
                    String retval = baseEntity.getRetval ();

                    Gson gson = new Gson ();
                    if ("20000".equals (code))
                    {
                        // The WikiBaseInfo object is passed on without a null check, so a null
                        // retval reaches onSuccessWiki as null.
                        WikiBaseInfo listInfos = gson.fromJson (retval, WikiBaseInfo.class);
                        onWikiBaseFinishedListener.onSuccessWiki (listInfos);
                    }
                    else
                    {
                        onWikiBaseFinishedListener.onServerError (msg);
                    }
                }
            }
        });
    }

    /**
     * Asks the server to collect molID and reports the new state as "1" through onFinish, the same
     * encoding that isCollected uses, so one listener can handle both.
     */
    @Override
    public void collect (String molID, final OnGetDataListListener<String> onWikiBaseFinishedListener)
    {
        MbArrayList mbArrayList = new MbArrayList (new ArrayList<> ());
        mbArrayList.add ("mol_id", molID);
        LoginInfo mbUser = MbApplication.getInstance ().getLordeRelUser ();
        if (mbUser != null)
        {
            mbArrayList.add ("SN_API", mbUser.getSN_API ());
        }
        else
        {
            mbArrayList.add ("SN_API", "");
        }
        // No onBefore is overridden, so no progress dialog appears, and failures go to the
        // listener instead of a toast.
        OkHttpClientManager.postAsyn (MbAppConfig.getURL_COLLECT (), mbArrayList.toArray (), new MBResultCallback<BaseEntity> ()
        {
            @Override
            public void onError (final Request request, final Exception e)
            {
                e.printStackTrace ();
                // The listener gets 0, the exception and an empty message, so the caller can react
                // to network failure itself.
                onWikiBaseFinishedListener.onError (0, e, "");
            }


            @Override
            public void onResponse (final BaseEntity baseEntity)
            {
                if (baseEntity != null)
                {
                    String code = baseEntity.getCode ();
                    String msg = baseEntity.getMsg ();
                    String retval = baseEntity.getRetval ();

                    Gson gson = new Gson ();
                    if ("20000".equals (code))
                    {
                        // onFinish is called only for the "20000" code, and any other code causes
                        // no listener call.
                        onWikiBaseFinishedListener.onFinish (0, "1");
                    }
                }
            }
        });
    }

    /**
     * Asks the server to remove molID from the collection and reports "0" through onFinish, the
     * opposite value to collect.
     */
    @Override
    public void unCollect (String molID, final OnGetDataListListener<String> onWikiBaseFinishedListener)
    {
        MbArrayList mbArrayList = new MbArrayList (new ArrayList<> ());
        mbArrayList.add ("mol_id", molID);
        LoginInfo mbUser = MbApplication.getInstance ().getLordeRelUser ();
        if (mbUser != null)
        {
            mbArrayList.add ("SN_API", mbUser.getSN_API ());
        }
        else
        {
            mbArrayList.add ("SN_API", "");
        }
        OkHttpClientManager.postAsyn (MbAppConfig.getURL_CANCLE_COLLECT (), mbArrayList.toArray (), new MBResultCallback<BaseEntity> ()
        {
            @Override
            public void onError (final Request request, final Exception e)
            {
                e.printStackTrace ();
                onWikiBaseFinishedListener.onError (0, e, "");
            }


            @Override
            public void onResponse (final BaseEntity baseEntity)
            {
                if (baseEntity != null)
                {
                    String code = baseEntity.getCode ();
                    String msg = baseEntity.getMsg ();
                    String retval = baseEntity.getRetval ();

                    Gson gson = new Gson ();
                    if ("20000".equals (code))
                    {
                        CollectCheckBean checkBean = gson.fromJson (retval, CollectCheckBean.class);
                        // The reported value is the fixed "0" and does not depend on the parsed
                        // reply, so the caller's state always becomes "not collected" for the
                        // "20000" code.
                        onWikiBaseFinishedListener.onFinish (0, "0");
                    }
                }
            }
        });
    }

    /**
     * Asks whether molID is collected and reports "1" or "0" through onFinish, the same values
     * that collect and unCollect send.
     */
    @Override
    public void isCollected (String molID, final OnGetDataListListener<String> onWikiBaseFinishedListener)
    {
        MbArrayList mbArrayList = new MbArrayList (new ArrayList<> ());
        mbArrayList.add ("mol_id", molID);
        LoginInfo mbUser = MbApplication.getInstance ().getLordeRelUser ();
        if (mbUser != null)
        {
            mbArrayList.add ("SN_API", mbUser.getSN_API ());
        }
        else
        {
            mbArrayList.add ("SN_API", "");
        }
        OkHttpClientManager.postAsyn (MbAppConfig.getURL_ISCOLLECTED (), mbArrayList.toArray (), new MBResultCallback<BaseEntity> ()
        {
            @Override
            public void onError (final Request request, final Exception e)
            {
                // Failures are only printed to the stack trace. The listener is not called, so the
                // caller keeps whatever collected state it showed before.
                e.printStackTrace ();
            }


            @Override
            public void onResponse (final BaseEntity baseEntity)
            {
                if (baseEntity != null)
                {
                    String code = baseEntity.getCode ();
                    String msg = baseEntity.getMsg ();
                    String retval = baseEntity.getRetval ();

                    Gson gson = new Gson ();
                    if ("20000".equals (code))
                    {
                        CollectCheckBean checkBean = gson.fromJson (retval, CollectCheckBean.class);
                        // The boolean is turned into text: isCollected() true reports "1" and
                        // false reports "0". For example, a reply whose CollectCheckBean says
                        // collected calls onFinish(0, "1").
                        onWikiBaseFinishedListener.onFinish (0, checkBean.isCollected () ? "1" : "0");
                    }
                }
            }
        });
    }
}
