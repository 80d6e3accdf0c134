/*
 * Process-wide state created once per app start. onCreate stores the application context and a
 * main-thread Handler in static fields and initialises the crash handler. It then starts and binds
 * MyService so that its DownloadBinder can be reached from anywhere through a static field. The
 * remaining fields are session values: auth, token, user and org ids, version and update flags,
 * several counters, and the Login and Uta objects. They are only read and written through getters
 * and setters. Nothing here persists them, so they last only as long as the process.
 */
package com.xq.policesecurityexperts;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;

import com.rentefen.core.user.Login;
import com.xq.policesecurityexperts.core.bean.Uta;
import com.xq.policesecurityexperts.service.MyService;

public class MyApplication extends Application {
    /**
     * The Application object itself, assigned in onCreate. It is null before that point.
     */
    private static Context context;
    /**
     * Created without an explicit Looper inside onCreate, so it posts to the thread that runs
     * onCreate, which is the main thread.
     */
    public static Handler mainHandler;
    /**
     * Stays null until onServiceConnected runs, which happens asynchronously after bindService.
     * Callers must check it before use.
     */
    public static MyService.DownloadBinder downloadBinder;
    private String auth;
    private String token;
    private String usr;
    private String oid;
    private String prsn;
    //版本信息
    private int mVersonCode;
    private int mUpdate;
    private int remind;
    private int registerPersonMessage;
    private int applyResidence;
    private int chemicalManagementTrain;
    private int safeKnowledgeTrain;
    private int allIDcardTransaction;
    private int spotNum;
    private Login mLogin;
    private Uta mUta;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        mainHandler = new Handler();
        CrashHandler.getInstance().init(context);
        Intent intent = new Intent(getBaseContext(), MyService.class);
        // Starting the service before binding keeps it alive after unbinding, because a service
        // that is only bound is destroyed when its last client leaves. BIND_AUTO_CREATE creates
        // the service if it is not already running.
        startService(intent);
        bindService(intent, connection, BIND_AUTO_CREATE);
    }

    public int getVersonCode() {
        return mVersonCode;
    }

    public void setVersonCode(int mVersonCode) {
        this.mVersonCode = mVersonCode;
    }

    public int getUpdate() {
        return mUpdate;
    }

    public void setUpdate(int mUpdate) {
        this.mUpdate = mUpdate;
    }

    public int getRemind() {
        return remind;
    }

    public void setRemind(int remind) {
        this.remind = remind;
    }

    public int getRegisterPersonMessage() {
        return registerPersonMessage;
    }

    public void setRegisterPersonMessage(int registerPersonMessage) {
        this.registerPersonMessage = registerPersonMessage;
    }

    public int getApplyResidence() {
        return applyResidence;
    }

    public void setApplyResidence(int applyResidence) {
        this.applyResidence = applyResidence;
    }

    public int getChemicalManagementTrain() {
        return chemicalManagementTrain;
    }

    public void setChemicalManagementTrain(int chemicalManagementTrain) {
        this.chemicalManagementTrain = chemicalManagementTrain;
    }

    public int getSafeKnowledgeTrain() {
        return safeKnowledgeTrain;
    }

    public void setSafeKnowledgeTrain(int safeKnowledgeTrain) {
        this.safeKnowledgeTrain = safeKnowledgeTrain;
    }

    public int getAllIDcardTransaction() {
        return allIDcardTransaction;
    }

    public void setAllIDcardTransaction(int allIDcardTransaction) {
        this.allIDcardTransaction = allIDcardTransaction;
    }

    public int getSpotNum() {
        return spotNum;
    }

    public void setSpotNum(int spotNum) {
        this.spotNum = spotNum;
    }

    public String getAuth() {
        return auth;
    }

    public void setAuth(String auth) {
        this.auth = auth;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUsr() {
        return usr;
    }

    public void setUsr(String usr) {
        this.usr = usr;
    }

    public String getOid() {
        return oid;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public String getPrsn() {
        return prsn;
    }

    public void setPrsn(String prsn) {
        this.prsn = prsn;
    }

    public Login getLogin() {
        return mLogin;
    }

    public void setLogin(Login login) {
        mLogin = login;
    }

    public Uta getUta() {
        return mUta;
    }

    public void setUta(Uta uta) {
        mUta = uta;
    }

    /**
     * This is a field initialiser, so it runs during construction, well before onCreate hands it
     * to bindService.
     */
    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast requires MyService's onBind to return a DownloadBinder, otherwise it throws
            // ClassCastException.
            downloadBinder = (MyService.DownloadBinder) service;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };
}
