/*
 * Collects everything one HTTP request needs through chained setters that each return the same
 * object: URL entry, headers, keyed fields or a single body object, in-memory file bytes,
 * callbacks, views, a parse class and waiting-dialog flags. A terminal method such as postBody or
 * getQuery then hands the whole object to a new HttpRequestProcess. The getters return the live
 * fields rather than copies. postPart and postQuery first add shared device, app-code and version
 * fields, plus token and user code when the application reports a logged-in user.
 */
package com.alrelix.qingxinwallpaper.common.http;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.alrelix.qingxinwallpaper.common.base.BaseApplication;
import com.alrelix.qingxinwallpaper.common.enums.HttpUrlEnum;
import com.alrelix.qingxinwallpaper.common.util.CustomUtility;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

public class HttpRequestEntity {

    /**
     * Single body object set by setPart, kept apart from the keyed fields in mListNormal.
     */
    private Object mNormalParams;
    private Map<String, String> mListHeader = new HashMap<String, String>();
    private List<EntityFile> mFileParams = new ArrayList<>();
    /**
     * Created on the first addCallBack, so getmHttpCall returns null until a callback is added.
     * mListNormal likewise stays null until addPart, postPart or postQuery runs.
     */
    private List<HttpCallBack> mHttpCall;
    private Map<String, Object> mListNormal;
    private Context context;

    private List<View> withinViews;

    private Thread requestThread;

    /**
     * Set by visibleWaitingStart and cleared by goneWaiting. The dismiss flag below can only be
     * turned on.
     */
    private boolean showWaitingDialog = false;
    private boolean dismissWaitingDialog = false;
    private Class analyseBase;
    private HttpUrlEnum requestEnum;

    /**
     * Empties the collections and drops the context, URL entry and parse class. It leaves
     * mNormalParams, both dialog flags and requestThread as they were, so a reused instance still
     * carries them.
     */
    public void clearData() {
        mListHeader.clear();
        mFileParams.clear();
        context = null;
        requestEnum = null;
        if (mListNormal != null)
            mListNormal.clear();
        analyseBase = null;
        if (mHttpCall != null)
            mHttpCall.clear();
        if (listParts != null)
            listParts.clear();
        if(withinViews!=null)
            withinViews.clear();
    }

    /**
     * One upload file held fully in memory as form key, file name and bytes. addFileByte fills the
     * fields directly.
     */
    public class EntityFile {
        private String key;
        private String name;
        private byte[] fileByte;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public byte[] getFileByte() {
            return fileByte;
        }

        public void setFileByte(byte[] fileByte) {
            this.fileByte = fileByte;
        }
    }

    public HttpRequestEntity inContext(Context context) {
        this.context = context;
        return this;
    }

    public HttpRequestEntity requestUrl(HttpUrlEnum urlType) {
        this.requestEnum = urlType;
        return this;
    }

    /**
     * A second header with the same key replaces the first.
     */
    public HttpRequestEntity addHeader(String key, String value) {
        mListHeader.put(key, value);
        return this;
    }

    /**
     * Same replace-on-duplicate rule as headers; the map is created on first use.
     */
    public HttpRequestEntity addPart(String key, Object value) {
        if (mListNormal == null) {
            mListNormal = new HashMap<>();
        }
        mListNormal.put(key, value);
        return this;
    }

    public HttpRequestEntity setPart(Object object) {
        this.mNormalParams = object;
        return this;
    }

    public HttpRequestEntity withinView(View view){
        if(withinViews==null)withinViews = new ArrayList<>();
        withinViews.add(view);
        return this;
    }

    /**
     * The name is the text after the last slash, for example "/sdcard/pic/a.jpg" gives "a.jpg",
     * and a path with no slash is used whole. An unreadable or empty file is logged and skipped,
     * so nothing is added and the chain goes on.
     */
    public HttpRequestEntity addFile(String key, String filePath) {
        String[] paths = filePath.split("/");
        String fileName = paths[paths.length - 1];
        byte[] fileByte = fileToByte(new File(filePath));
        if (fileByte == null || fileByte.length == 0) {
            Log.e("error", "file to byte error");
            return this;
        }
        addFileByte(key, fileName, fileByte);
        return this;
    }

    /**
     * Appends to a list, so repeated keys give separate file entries instead of replacing each
     * other.
     */
    public HttpRequestEntity addFileByte(String key, String fileName, byte[] fileByte) {
        if (mFileParams == null)
            mFileParams = new ArrayList<>();
        EntityFile entityFile = new EntityFile();
        entityFile.key = key;
        entityFile.name = fileName;
        entityFile.fileByte = fileByte;
        mFileParams.add(entityFile);
        return this;
    }

    public HttpRequestEntity visibleWaitingStart() {
        this.showWaitingDialog = true;
        return this;
    }

    /**
     * Once set, this flag stays true for the life of the instance, since clearData does not reset
     * it.
     */
    public HttpRequestEntity dismissWaitingEnd() {
        this.dismissWaitingDialog = true;
        return this;
    }

    /**
     * Callbacks are kept in the order they were added.
     */
    public HttpRequestEntity addCallBack(HttpCallBack httpCallBack) {
        if (mHttpCall == null)
            mHttpCall = new ArrayList<>();
        mHttpCall.add(httpCallBack);
        return this;
    }

    public HttpRequestEntity analyseBase(Class myClass) {
        this.analyseBase = myClass;
        return this;
    }

    public HttpRequestEntity goneWaiting() {
        this.showWaitingDialog = false;
        return this;
    }

    public Context getContext() {
        return context;
    }

    public HttpUrlEnum getRequestEnum() {
        return requestEnum;
    }

    public Map<String, String> getmListHeader() {
        return mListHeader;
    }

    public Object getmNormalParams() {
        return mNormalParams;
    }

    public List<EntityFile> getmFileParams() {
        return mFileParams;
    }

    public Class getAnalyseBase() {
        return analyseBase;
    }

    public boolean isShowWaitingDialog() {
        return showWaitingDialog;
    }

    public boolean isDismissWaitingDialog() {
        return dismissWaitingDialog;
    }

    public List<HttpCallBack> getmHttpCall() {
        return mHttpCall;
    }

    public Map<String, Object> getmListNormal() {
        return mListNormal;
    }

    public List<View> getWithinView(){
        return withinViews;
    }

    /**
     * Reads the whole file into one array sized from its length. Any exception, such as a missing
     * file, yields null, and the finally block closes the file whether or not the read succeeded.
     */
    public byte[] fileToByte(File file) {
        RandomAccessFile rfile = null;
        byte[] allByte = null;
        try {
            rfile = new RandomAccessFile(file, "r");
            allByte = new byte[(int) rfile.length()];
            rfile.readFully(allByte);
        } catch (Exception e) {
            e.printStackTrace();
            allByte = null;
        } finally {
            if (rfile != null) {
                try {
                    rfile.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return allByte;
    }

    /**
     * This and the hooks down to onAnalyseSuccess are empty here and do nothing unless a subclass
     * overrides them.
     */
    public void onRequestByte(String error) {

    }

    public void onRequestError(String error) {

    }

    public void onRequestFail(String error) {

    }

    public void onRequestCancel(String error) {

    }

    public void onRequestComplete() {

    }

    public void onUrlEmpty(String error) {

    }

    public void onConnectFail(String error) {

    }

    public void onAnalyseFail(String error) {

    }

    public void onUploadProgress(int progress) {

    }

    public void onDownloadProgress(int progress) {

    }

    public void onFileSuccess(byte[] fileByte) {

    }

    public void onDownloadFail(String error) {

    }

    public void onAnalyseSuccess(Object o) {

    }

    /**
     * Multipart parts supplied from outside through setListParts. clearData empties this list in
     * place rather than dropping it.
     */
    private List<MultipartBody.Part> listParts;

    public List<MultipartBody.Part> getListParts() {
        return listParts;
    }

    public void setListParts(List<MultipartBody.Part> listParts) {
        this.listParts = listParts;
    }

    public Thread getRequestThread() {
        return requestThread;
    }

    public void setRequestThread(Thread requestThread) {
        this.requestThread = requestThread;
    }

    /**
     * Each terminal call builds a fresh HttpRequestProcess around this object. getBody, getPart,
     * getQuery and this method pass the entity unchanged.
     */
    public void postBody() {
        HttpRequestProcess httpRequestProcess = new HttpRequestProcess(this);
        httpRequestProcess.postBody();
    }

    public void postPart() {
        if (mListNormal == null) {
            mListNormal = new HashMap<>();
        }
        // Fixed fields sent with every part-style POST. They overwrite any same-named values added
        // through addPart.
        mListNormal.put("deviceType", "1");
        mListNormal.put("appCode", "IOT13");
        mListNormal.put("version", CustomUtility.getVersionName(BaseApplication.getInstance()));
        // Token and user code are added only for a logged-in user; otherwise the request goes out
        // without them.
        if (BaseApplication.getInstance().isLogin()) {
            mListNormal.put("token", BaseApplication.getInstance().getToken());
            mListNormal.put("userCode", BaseApplication.getInstance().getUserData().getUserCode());
        }
        HttpRequestProcess httpRequestProcess = new HttpRequestProcess(this);
        httpRequestProcess.postPart();
    }

    public void getBody() {
        HttpRequestProcess httpRequestProcess = new HttpRequestProcess(this);
        httpRequestProcess.getBody();
    }

    public void getPart() {
        HttpRequestProcess httpRequestProcess = new HttpRequestProcess(this);
        httpRequestProcess.getPart();
    }

    /**
     * Adds the same shared fields as postPart before delegating, so a query POST carries them too.
     */
    public void postQuery() {
        if (mListNormal == null) {
            mListNormal = new HashMap<>();
        }
        mListNormal.put("deviceType", "1");
        mListNormal.put("appCode", "IOT13");
        mListNormal.put("version", CustomUtility.getVersionName(BaseApplication.getInstance()));
        if (BaseApplication.getInstance().isLogin()) {
            mListNormal.put("token", BaseApplication.getInstance().getToken());
            mListNormal.put("userCode", BaseApplication.getInstance().getUserData().getUserCode());
        }

        HttpRequestProcess httpRequestProcess = new HttpRequestProcess(this);
        httpRequestProcess.postQuery();
    }

    public void getQuery() {
        HttpRequestProcess httpRequestProcess = new HttpRequestProcess(this);
        httpRequestProcess.getQuery();
    }
}
