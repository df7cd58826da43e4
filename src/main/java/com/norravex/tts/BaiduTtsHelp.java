/*
 * Speaks text through the Baidu speech synthesizer, which is kept in static fields shared by all
 * callers. init asks for storage permission. On the first grant it reads the app id and keys from
 * manifest meta-data and copies the two model files from assets into a working directory. Each
 * call then builds the synthesizer once on an io thread, if the network is up, and speaks the text
 * on the main thread. release discards the synthesizer so the next init builds a new one, while
 * pause, resume and stop do nothing until one exists.
 */
package com.norravex.tts;

import android.Manifest;
import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.baidu.tts.auth.AuthInfo;
import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.TtsMode;
import com.orhanobut.logger.Logger;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.norravex.kits.BaseApp;
import com.norravex.kits.utils.NetworkUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class BaiduTtsHelp {
    private static final String TAG = BaiduTtsHelp.class.getName();
    /**
     * Subdirectory appended to the chosen base path; the copied model files live here.
     */
    private static final String SAMPLE_DIR_NAME = "baiduTTS";
    /**
     * Asset names; the copies use the same file names, and those paths are later handed to the
     * synthesizer as model files.
     */
    private static final String SPEECH_FEMALE_MODEL_NAME = "bd_etts_speech_female.dat";
    private static final String TEXT_MODEL_NAME = "bd_etts_text.dat";

    /**
     * Set once by initialEnv and read by initialTts to build the model file paths.
     */
    private static String mSampleDirPath;
    private static String BAIDU_API_KEY;
    private static String BAIDU_SECRET_KEY;
    /**
     * Zero means the manifest meta-data has not been read yet, which is the condition initKey
     * checks.
     */
    private static int BAIDU_ID;
    /**
     * Keeps key loading and file setup to the first granted init call in the process.
     */
    private static boolean hasInit;

    /**
     * Created lazily by initialTts and reset to null by release.
     */
    private static SpeechSynthesizer mSpeechSynthesizer;

    /**
     * Copies an asset to dest in 1 KB chunks; when isCover is false, an existing dest file is left
     * alone.
     */
    private static void copyFromAssetsToSdcard(boolean isCover, String source, String dest) {
        File file = new File(dest);
        InputStream is = null;
        FileOutputStream fos = null;
        // Equivalent to isCover || !file.exists().
        if (isCover || (!isCover && !file.exists())) {
            try {
                is = BaseApp.getApp().getResources().getAssets().open(source);
                String path = dest;
                fos = new FileOutputStream(path);
                byte[] buffer = new byte[1024];
                int size = 0;
                // read returns -1 at end of stream; only size bytes are written, so the last
                // partial chunk is not padded.
                while (-1 != (size = is.read(buffer, 0, buffer.length))) {
                    fos.write(buffer, 0, size);
                }
            } catch (IOException e) {
                e.printStackTrace();
                // Removing a partly written copy stops a later non-overwriting call from treating
                // it as complete.
                file.delete();
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * 百度语音功能初始化
     *
     * @param act
     */
    public static void init(Activity act, String str) {
        // If permission is denied, nothing is set up or spoken. initKey and initialEnv must run
        // before initialTts, because initialTts reads the keys and mSampleDirPath they set.
        new RxPermissions(act).request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        if (!hasInit) {
                            initKey(act);
                            initialEnv();
                            hasInit = true;
                        }
                        // initialTts runs on the io scheduler before the item moves to the main
                        // thread, so the synthesizer exists, when network allowed it, before play
                        // calls speak.
                        Observable.just(str)
                                .observeOn(Schedulers.io())
                                .doOnNext(s -> initialTts(act))
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(s -> play(act,s));
                    }
                });
    }

    /**
     * 百度语音功能初始化 设置公钥和私钥
     *
     * @param act
     */
    private static void initKey(Activity act) {
        // Reads the three meta-data values only while BAIDU_ID is still 0.
        if (BAIDU_ID == 0) {
            ApplicationInfo appInfo = null;
            try {
                appInfo = act.getPackageManager().getApplicationInfo(act.getPackageName(), PackageManager.GET_META_DATA);
                // Bundle.getInt returns 0 and getString returns null for a missing key.
                BAIDU_ID = appInfo.metaData.getInt("BAIDU_ID");
                BAIDU_API_KEY = appInfo.metaData.getString("BAIDU_API_KEY");
                BAIDU_SECRET_KEY = appInfo.metaData.getString("BAIDU_SECRET_KEY");
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 百度语音功能 初始化朗读模块
     */
    private static void initialEnv() {
        // Base path is external storage when mounted, otherwise the app's internal files
        // directory. Either way the package name and baiduTTS are appended, e.g.
        // <base>/<package>/baiduTTS.
        if (mSampleDirPath == null) {

            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                mSampleDirPath = Environment.getExternalStorageDirectory().getPath()
                        + File.separator
                        + BaseApp.getApp().getPackageName()
                        + File.separator
                        + SAMPLE_DIR_NAME;
            } else {
                mSampleDirPath = BaseApp.getApp().getFilesDir().getAbsolutePath()
                        + File.separator
                        + BaseApp.getApp().getPackageName()
                        + File.separator
                        + SAMPLE_DIR_NAME;
            }
            // The directory must exist before copying, or the FileOutputStream fails and the copy
            // is deleted. isCover is false, so model files copied on an earlier run are reused.
            makeDir(mSampleDirPath);
            copyFromAssetsToSdcard(false, SPEECH_FEMALE_MODEL_NAME, mSampleDirPath + "/" + SPEECH_FEMALE_MODEL_NAME);
            copyFromAssetsToSdcard(false, TEXT_MODEL_NAME, mSampleDirPath + "/" + TEXT_MODEL_NAME);
        }
    }

    /**
     * 百度语音功能 初始化合成模块
     *
     * @param act
     */
    private static synchronized void initialTts(Activity act) {
        // synchronized plus the null check means at most one synthesizer is built, even when
        // several init calls overlap; without network none is built on this call.
        if (mSpeechSynthesizer == null && NetworkUtil.haveNetwork(act)) {

            mSpeechSynthesizer = SpeechSynthesizer.getInstance();

            mSpeechSynthesizer.setContext(act.getApplicationContext());
            mSpeechSynthesizer.initTts(TtsMode.MIX);
            mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_TTS_TEXT_MODEL_FILE, mSampleDirPath + "/" + TEXT_MODEL_NAME);
            mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_TTS_SPEECH_MODEL_FILE, mSampleDirPath + "/" + SPEECH_FEMALE_MODEL_NAME);

            mSpeechSynthesizer.setAppId(String.valueOf(BAIDU_ID));
            mSpeechSynthesizer.setApiKey(BAIDU_API_KEY, BAIDU_SECRET_KEY);
            mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_SPEAKER, "0");
            mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_MIX_MODE, SpeechSynthesizer.MIX_MODE_DEFAULT);

            // A failed auth is only logged; the synthesizer stays assigned and is not rebuilt on
            // later calls.
            AuthInfo authInfo = mSpeechSynthesizer.auth(TtsMode.MIX);
            if (!authInfo.isSuccess()) {
                String errorMsg = authInfo.getTtsError().getDetailMessage();
                Logger.e("auth failed errorMsg=" + errorMsg);
            }
        }
    }


    /**
     * 创建目录
     *
     * @param dirPath
     */
    private static void makeDir(String dirPath) {
        File file = new File(dirPath);
        if (!file.exists()) {
            // mkdirs also creates missing parent directories; its result is not checked.
            file.mkdirs();
        }
    }

    /**
     * No-op when no synthesizer has been created.
     */
    public static void pause() {
        if (mSpeechSynthesizer != null) {
            mSpeechSynthesizer.pause();
        }
    }

    /**
     * Stops any current utterance first, so new text replaces it rather than queueing behind it.
     * Any exception from stopping or speaking, including when the synthesizer was never created,
     * is caught and printed.
     */
    private static void play(Activity act, String str) {
        try {
            if (str != null && NetworkUtil.haveNetwork(act)) {
                stop();
                int result = mSpeechSynthesizer.speak(str);
                // A negative speak result means an error code, which is only logged.
                if (result < 0) {
                    Logger.e("error,please look up error code in doc or URL:http://yuyin.baidu.com/docs/tts/122 ");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * hasInit stays true, so a later init rebuilds the synthesizer without rereading keys or
     * recopying files.
     */
    public static void release() {
        if (mSpeechSynthesizer != null) {
            stop();
            mSpeechSynthesizer.release();
            mSpeechSynthesizer = null;
        }
    }

    public static void resume() {
        if (mSpeechSynthesizer != null) {
            mSpeechSynthesizer.resume();
        }
    }

    /**
     * Exceptions from the synthesizer's stop are caught here, so play and release can call it
     * before their own steps without failing.
     */
    public static void stop() {
        try {
            if (mSpeechSynthesizer != null) {
                mSpeechSynthesizer.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
