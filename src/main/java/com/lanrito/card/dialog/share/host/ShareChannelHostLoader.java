/*
 * Loads the share-channel host configuration over HTTP and reports progress to one listener. load
 * cancels any running request, then starts a new HttpRequestTask built from ShareHostApi. The
 * task's callback passes the start, the parsed result or a failure on to the listener field. The
 * callback reads that field at the moment it fires, so a listener set after load still gets
 * events, and setting null silences them. Only one task is tracked at a time, and cancel and
 * isRunning act on that task.
 */
package com.lanrito.card.dialog.share.host;

import com.ex.android.http.task.HttpRequestTask;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.dialog.share.bean.ShareChannelHostResult;
import com.lanrito.sqkb.component.core.net.http.callback.TaskCallback;

public class ShareChannelHostLoader {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The current request; null before the first load and after cancel.
     */
    private HttpRequestTask task;
    private ChannelHostListener listener;
    public void setListener(ChannelHostListener listener) {
        this.listener=listener;
    }

    /**
     * Events for one load: onStart before the request, then onSuccess with the parsed
     * ShareChannelHostResult, or onFailed with the error code and message.
     */
    public interface ChannelHostListener{
        void onStart();
        void onSuccess(ShareChannelHostResult result);
        void onFailed(int code,String msg);
    }

    public boolean isRunning(){
        PatchProxyResult result=PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,5932,new Class[0],Boolean.TYPE);
        if(result.isSupported){
            return (Boolean)result.result;
        }
        return this.task != null && this.task.isRunning();
    }

    public void cancel(){
        if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,5933,new Class[0],Void.TYPE).isSupported){
            return;
        }
        // Only a running task is cancelled, but the reference is dropped in every case, so
        // isRunning reports false afterwards.
        if(this.isRunning()){
            this.task.cancelRequest();
        }

        this.task = null;
    }

    public void load(){
        if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,5934,new Class[0],Void.TYPE).isSupported){
            return;
        }
        // Cancelling first means a repeated load replaces the previous request rather than running
        // alongside it.
        this.cancel();
        // The result class given to TaskCallback matches the cast in onTaskResult; a result of any
        // other type would fail that cast.
        TaskCallback callback=new TaskCallback(ShareChannelHostResult.class){
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onTaskPre(){
                if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,5935,new Class[0],Void.TYPE).isSupported){
                    return;
                }
                if(listener!=null){
                    listener.onStart();
                }
            }

            @Override
            public void onTaskResult(Object result){
                if(PatchProxy.proxy(new Object[]{result},this,changeQuickRedirect,false,5938,new Class[]{Object.class},Void.TYPE).isSupported){
                    return;
                }
                this.onResult((ShareChannelHostResult)result);
            }

            public void onResult(ShareChannelHostResult result){
                if(PatchProxy.proxy(new Object[]{result},this,changeQuickRedirect,false,5936,new Class[]{ShareChannelHostResult.class},Void.TYPE).isSupported){
                    return;
                }
                if(listener!=null){
                    listener.onSuccess(result);
                }
            }

            @Override
            public void onTaskFailed(int errorCode, String message){
                if(PatchProxy.proxy(new Object[]{Integer.valueOf(errorCode),message},this,changeQuickRedirect,false,5937,new Class[]{Integer.TYPE,String.class},Void.TYPE).isSupported){
                    return;
                }
                if(listener!=null){
                    listener.onFailed(errorCode,message);
                }
            }
        };
        // The callback is attached before execute so that onTaskPre and the later events reach it.
        this.task = new HttpRequestTask();
        this.task.setRequest(ShareHostApi.buildDomainRequest());
        this.task.setCallback(callback);
        this.task.execute();
    }
}
