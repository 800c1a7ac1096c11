/*
 * Downloads images configured by an admin into app-private folders and records where they are
 * kept: the two gate background images, splash images for each service type, and gate page
 * banners. Gate images first go through deleteBackupFiles, which renames the current file to a
 * .backup copy and clears its stored path. Then downloadImage fetches the new file on a background
 * executor and stores its path only when the bytes on disk match Content-Length. Splash and banner
 * images use downloadFile, an AsyncTask with the same size check that deletes incomplete files.
 * Splash metadata is stored in shared preferences as a map keyed by service type and read back by
 * getSplashImage, while removeStaleSplashFiles and removeSplashFile clear folders.
 */
package ixnodex.common.retrofit;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.melrorix.dfs.ec.common.gate.GatePageAdminViewVO;
import com.melrorix.dfs.ec.common.util.DeviceUtil;
import com.melrorix.dfs.ec.common.util.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import ixnodex.common.retrofit.vo.GateServiceVO;
import ixnodex.common.retrofit.vo.splash.SplashImageVO;
import ixnodex.common.setting.DebugLog;

/**
 * All members are static and hold no state; what persists lives in PreferenceGatePlatform and
 * CustomSharePreferenceUtil, which are created anew in each call that uses them.
 */
public class AdminDownloadUtil {

    /**
     * Admin 에서 내려받는 GATE 이미지의 기존 파일 처리
     * - 컨텐츠 파일 백업 후 삭제 처리
     * - 컨텐츠 파일의 백업 경로 처리
     */
    private static void deleteBackupFiles(Context context, boolean isLeft) {
        PreferenceGatePlatform preferenceGatePlatform = new PreferenceGatePlatform();
        String currentPath;
        if(isLeft) {
            currentPath = preferenceGatePlatform.getGateImageLeft(context);
        } else {
            currentPath = preferenceGatePlatform.getGateImageRight(context);
        }
        // An empty stored path means no current image is recorded, so nothing is renamed and any
        // existing backup path is left as it is.
        if(currentPath.isEmpty()) {
            // 현재 경로 메타 정보 없음
            return;
        }

        // 1. 이전 백업 파일 삭제
        String prevBackupPath;
        String type;
        if(isLeft) {
            prevBackupPath = preferenceGatePlatform.getGateImageLeftBackup(context);
            type = "Left";
        } else {
            prevBackupPath = preferenceGatePlatform.getGateImageRightBackup(context);
            type = "Right";
        }
        try {
            // The backup preference is cleared whenever a path was stored, even if the file was
            // already gone or delete returned false, so step 1 leaves no old backup path behind.
            if(!prevBackupPath.isEmpty()) {
                File prevBackupFile = new File(prevBackupPath);
                if(prevBackupFile.exists() && prevBackupFile.delete()) {
                    Logger.d("GateBackground", "Delete " + type + " Backup = " + prevBackupPath);
                }
                if(isLeft) {
                    preferenceGatePlatform.setGateImageLeftBackup(context, "");
                } else {
                    preferenceGatePlatform.setGateImageRightBackup(context, "");
                }
            }
        } catch (Exception e) { }

        // 2. 현재 파일을 백업처리 후 백업 경로 저장
        try {
            File currentFile = new File(currentPath);
            if(currentFile.exists()) {
                // The backup name is the current path plus .backup, so gateImage/gate_left becomes
                // gate_left.backup and is out of the way of the next download written to
                // gate_left.
                File backupFile = new File(currentFile + ".backup");
                // renameTo can fail without throwing; in that case both preferences keep their
                // values and only a log line records it.
                if(currentFile.renameTo(backupFile)) {
                    String backupPath = backupFile.getPath();
                    if(isLeft) {
                        preferenceGatePlatform.setGateImageLeftBackup(context, backupPath);
                        // Clearing the current path means no gate image is recorded as current
                        // until downloadImage stores the new one.
                        preferenceGatePlatform.setGateImageLeft(context, "");
                    } else {
                        preferenceGatePlatform.setGateImageRightBackup(context, backupPath);
                        preferenceGatePlatform.setGateImageRight(context, "");
                    }
                    Logger.d("GateBackground", "Rename " + type + " Current = " + backupPath);
                } else {
                    Logger.d("GateBackground", "Rename " + type + " Fail");
                }
            } else {
                // A recorded path whose file no longer exists is simply cleared.
                if(isLeft) {
                    preferenceGatePlatform.setGateImageLeft(context, "");
                } else {
                    preferenceGatePlatform.setGateImageRight(context, "");
                }
            }
        } catch (Exception e) { }
    }

    /*
        Splash 이미지 다운로드
    */
    private static void downloadFile(String finalFileUrl, File outputFile) {

        // The download runs on an AsyncTask whose onPostExecute does nothing, so the returned
        // result is not passed on and the only visible outcome is whether the file exists.
        new AsyncTask<Void, Void, Boolean> () {

            @Override
            protected Boolean doInBackground(Void... voids) {
                long downloadFileSize = 0;
                boolean result = true;
                try {

                    Logger.d("SplashFile", "다운로드 시작 File Url > >>> : " + finalFileUrl);
                    Logger.d("SplashFile", "다운로드 시작 outputFile >>> : " + outputFile);

                    HttpURLConnection cn = (HttpURLConnection) new URL(finalFileUrl).openConnection();
                    cn.setConnectTimeout(30 * 1000);
                    cn.setReadTimeout(30 * 1000);
                    cn.setRequestMethod("GET");
                    cn.setDoOutput(false);
                    cn.setDoInput(true);

                    String lengthStr = null;
                    lengthStr = cn.getHeaderField("Content-Length");
                        // Without a usable Content-Length the expected size stays 0, and a value
                        // too large for int throws NumberFormatException, which the catch below
                        // handles.
                        if (lengthStr != null && !"".equals(lengthStr)) {
                            downloadFileSize = Integer.parseInt(lengthStr);
                        }

                    InputStream istr = cn.getInputStream();
                    OutputStream ostr = new FileOutputStream(outputFile);

                    byte[] buffer = new byte[16*1024];

                    NumberFormat formatter = NumberFormat.getNumberInstance(Locale.KOREA);

                    Logger.d("SplashFile", "파일크기 ▶ " + formatter.format(downloadFileSize) + " Bytes");

                    int len;
                    while ((len = istr.read(buffer)) != -1) {
                        ostr.write(buffer, 0, len);

                    }
                        ostr.flush();
                        istr.close();
                        ostr.close();

                } catch (Exception e) {
                    Logger.w("SplashFile", "다운로드과정에서 예외가 발생했습니다.\n" + e.getMessage());
                    result = false;
                } finally {
                    // The finally block runs after success or an exception and deletes the file on
                    // any size mismatch. For example, expected 40,000 with 16,384 written after a
                    // timeout is deleted, and so is a complete file when the header was missing,
                    // because 0 never equals a non-empty file.
                    long localDownloadFileSize = outputFile.length();

                    NumberFormat formatter = NumberFormat.getNumberInstance(Locale.KOREA);
                    Logger.d("SplashFile", "다운로드 ▶ " + downloadFileSize + " , " + localDownloadFileSize + " :: downloadFileSize");
                    Logger.d("SplashFile", "다운로드 ▶ " + formatter.format(localDownloadFileSize) + " Bytes 다운로드");
                    if (downloadFileSize != localDownloadFileSize) {
                        Logger.w("SplashFile", "다운로드 ▶ 다운로드가 완료되지 않아 파일을 삭제처리 :: " + outputFile.delete());
                    } else {
                        Logger.i("SplashFile", "다운로드 완료 ▶ " + finalFileUrl);
                    }
                }
                return result;
            }

            @Override
            protected void onPostExecute(Boolean result) {

            }

        }.execute();
    }


    /**
     * 공항 GATE 이미지 다운로드
     * - 기존 파일 백업 처리
     * - 이미지 다운로드
     */
    public static void downloadGateImage(Context context, List<GateServiceVO> airportGateService) {

        for(GateServiceVO airportGateServiceVO : airportGateService) {
            String shoppingAreaName = airportGateServiceVO.getShoppingAreaName();
            // Only entries named exactly GATE LEFT or GATE RIGHT with a non-empty icoImg are
            // handled, and the name alone picks the slot.
            if(!shoppingAreaName.equals("GATE LEFT")  && !shoppingAreaName.equals("GATE RIGHT")) continue;
            String icoImg = airportGateServiceVO.getIcoImg();
            if(TextUtils.isEmpty(icoImg)) continue;
            boolean isLeft = shoppingAreaName.equals("GATE LEFT") ? true : false;
            // The backup step runs synchronously before the download is queued, so the current
            // gate_left or gate_right file is renamed before downloadImage opens that same path
            // for writing.
            deleteBackupFiles(context, isLeft);
            downloadImage(context, icoImg, isLeft);
        }
    }

    private static void downloadImage(Context context, String fileUrl, boolean isLeft) {
        // Each call creates its own single-thread executor, so the left and right downloads can
        // run at the same time.
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        executorService.execute(() -> {
            long downloadFileSize = 0;
            String fileDownResult = "";
            // getDir returns the app-private gateImage directory, creating it if it is absent; the
            // slot then fixes the file name.
            File savedFile = context.getDir("gateImage", Context.MODE_PRIVATE);
            // 로컬경로 분기처리
            savedFile = new File(savedFile, isLeft ? "gate_left" : "gate_right");
            try {
                Logger.d("GateBackground", "다운로드 시작 File Url  >>> : " + fileUrl);
                Logger.d("GateBackground", "다운로드 시작 savedFile >>> : " + savedFile);

                HttpURLConnection connection = (HttpURLConnection) new URL(fileUrl).openConnection();
                connection.setConnectTimeout(30 * 1000);
                connection.setReadTimeout(30 * 1000);
                connection.setRequestMethod("GET");
                connection.setDoOutput(false);
                connection.setDoInput(true);

                String lengthStr = connection.getHeaderField("Content-Length");
                if (lengthStr != null && !"".equals(lengthStr)) {
                    downloadFileSize = Integer.parseInt(lengthStr);
                }

                InputStream istr = connection.getInputStream();
                OutputStream ostr = new FileOutputStream(savedFile);
                byte[] buffer = new byte[16 * 1024];

                NumberFormat formatter = NumberFormat.getNumberInstance(Locale.KOREA);
                Logger.d("GateBackground", "파일크기 ▶ " + formatter.format(downloadFileSize) + " Bytes");

                int len;
                while ((len = istr.read(buffer)) != -1) {
                    ostr.write(buffer, 0, len);
                }

                ostr.flush();
                istr.close();
                ostr.close();

                // This is set only after the whole stream is copied and closed, so any exception
                // leaves it empty.
                fileDownResult = savedFile.getPath();

            } catch (Exception e) {
                Logger.w("GateBackground", "다운로드과정에서 예외가 발생했습니다.\n" + e.getMessage());
            } finally {
                long localDownloadSize = savedFile.length();
                Logger.d("GateBackground", "다운로드 ▶ " + downloadFileSize + " , " + localDownloadSize + " :: downloadFileSize");
                Logger.d("GateBackground", "다운로드 ▶ " + NumberFormat.getNumberInstance(Locale.KOREA).format(localDownloadSize) + " Bytes 다운로드");

                // Example: a header of 20480 with 20480 bytes on disk passes, while a missing
                // header gives 0 against 20480 and the file is deleted.
                if (downloadFileSize != localDownloadSize) {
                    Logger.w("GateBackground","다운로드 ▶ 다운로드가 완료되지 않아 파일을 삭제처리 합니다." + savedFile.delete());
                } else {

                    // Equal sizes can still come with an empty result, as with 0 against 0 when
                    // the connection fails before the file is written, and then no path is stored.
                    if(TextUtils.isEmpty(fileDownResult)) {
                        Logger.d("GateBackground", "File Download Fail : " + fileDownResult);
                    } else {
                        Logger.i("GateBackground","다운로드 완료 ▶ " + fileUrl);

                        /**
                         * 다운로드한 이미지 파일 경로 저장
                         */
                        PreferenceGatePlatform preferenceGatePlatform = new PreferenceGatePlatform();
                        if(isLeft) {
                            Logger.i("GateBackground", "Download (LEFT) " + fileDownResult);
                            // Storing the path here makes the new image current; the backup path
                            // set by deleteBackupFiles stays recorded.
                            preferenceGatePlatform.setGateImageLeft(context, fileDownResult);
                        } else {
                            Logger.i("GateBackground", "Download (RIGHT) " + fileDownResult);
                            preferenceGatePlatform.setGateImageRight(context, fileDownResult);
                        }
                    }
                }
            }
        });
    }

    public static void downloadSplashFile(Context context, List<SplashImageVO.SplashImage> list) {

        // Entries are keyed by appSplashServiceType, so a later entry with the same type replaces
        // the earlier one in the saved map.
        Map<String, SplashImageVO.SplashImage> splashAdminInfo = new HashMap<>();
        List<String> pkList = new ArrayList<>();

        for (SplashImageVO.SplashImage splashImage : list) {

            splashAdminInfo.put(splashImage.getAppSplashServiceType(), splashImage);
            // pkList is only counted for the log below.
            pkList.add(splashImage.getPk());

            List<SplashImageVO.SplashImageInfo> result = splashImage.getResult();

            // result가 null 이 아닐때만.
            // 즉, 다운로드를 받아와야 하는 명단에있을때만
            // (ps. 내려받을 명단에 없다면 pk값만 넣어준다.)
            if (result != null && result.size() != 0) {
                // Only entries with at least one image reach the download step; the others are
                // still put in the map and pkList above.
                Logger.d("SplashFile", "Valid :: vo.toString() : " + splashImage.toString());
                for (SplashImageVO.SplashImageInfo splashImageInfo : result) {
                    String splashPath = splashImageInfo.getImage();
                    Logger.d("SplashFile", "SplashPath : " + splashPath);

                    // The file name is the last path segment of the image URL, so a/b/splash01.png
                    // gives splash01.png, and a string with no slash is used whole because
                    // lastIndexOf returns -1.
                    int splashPathFrom = splashPath.lastIndexOf('/');
                    String splashFileName = splashPath.substring(splashPathFrom + 1);
                    Logger.d("SplashFile", "FileName : " + splashFileName);

                    String folder = "SplashFilePath" + splashImage.getAppSplashServiceType();
                    Logger.d("SplashFile", "FilePath : " + folder);

                    // Each service type has its own private folder, so type 01 uses
                    // SplashFilePath01.
                    File dirFile = context.getDir(folder, Context.MODE_PRIVATE);
                    String realFile = dirFile.getAbsolutePath() + "/" + splashFileName;
                    Logger.d("SplashFile", "AbsolutePath : " + realFile);

                    File SplashFile = new File(realFile);
                    Logger.d("SplashFile", "SplashFile.exists() : " + SplashFile.exists());

                    // A missing file first clears the type's folder of files not in the current
                    // image set, removing any older image set, before its download starts.
                    if (!SplashFile.exists()) {
                        // Cleanup runs before each missing file's download; files being downloaded
                        // are named in result, so a later call in this loop keeps them.
                        removeStaleSplashFiles(context.getDir(folder, Context.MODE_PRIVATE), result);
                        // The download is asynchronous, so this loop and the preference save below
                        // finish before any file arrives.
                        downloadFile(splashImageInfo.getImage(), SplashFile);
                    }
                }
            } else {
                Logger.d("SplashFile", "Invalid Result :: " + splashImage.toString());
            }
        }

        DebugLog.d("pkList Size : " + pkList.size());


        CustomSharePreferenceUtil<List<SplashImageVO.SplashImage>> customSharePreferenceUtil = new CustomSharePreferenceUtil<>();
        // The stored map is replaced as a whole, including types with no images, which
        // getSplashImage later treats as having no splash and whose folders it then empties.
        customSharePreferenceUtil.removeSplashMap(context);
        customSharePreferenceUtil.saveSplashAdminMap(context, splashAdminInfo);
    }

    /** Deletes the files in dir whose names match none of the listed images. */
    private static void removeStaleSplashFiles(File dir, List<SplashImageVO.SplashImageInfo> result) {
        // listFiles returns null when dir cannot be listed, and then nothing is deleted.
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File file : files) {
            boolean keep = false;
            for (SplashImageVO.SplashImageInfo info : result) {
                String image = info.getImage();
                // A file is kept when its name equals the last path segment of any listed image,
                // using the same rule as downloadSplashFile.
                if (file.getName().equals(image.substring(image.lastIndexOf('/') + 1))) keep = true;
            }
            if (!keep) file.delete();
        }
    }

    public static SplashImageVO.SplashImage getSplashImage(Context context, String splashType) {

        CustomSharePreferenceUtil<List<SplashImageVO.SplashImage>> customSharePreferenceUtil = new CustomSharePreferenceUtil<>();
        Map<String, SplashImageVO.SplashImage> splashImageList = customSharePreferenceUtil.getSplashMap(context);

        SplashImageVO.SplashImage splashImage = splashImageList.get(splashType);

        // The stored entry is returned only when it lists at least one image; otherwise that
        // type's folder is emptied and null is returned, so leftover files for the type are
        // removed.
        if (splashImage != null && splashImage.getResult() != null && splashImage.getResult().size() >= 1) {
            return splashImage;
        } else {
            File splashFile = context.getDir("SplashFilePath" + splashType, Context.MODE_PRIVATE);
            DeviceUtil.removeFiles(splashFile);
            return null;
        }
    }

    public static void removeSplashFile(Context context) {

        // The fixed codes 01 to 05 and 11 name the folders cleared here; a type outside this list
        // keeps its folder.
        List<String> splashTypeList = new ArrayList<>();
        splashTypeList.add("01");
        splashTypeList.add("02");
        splashTypeList.add("03");
        splashTypeList.add("04");
        splashTypeList.add("05");
        splashTypeList.add("11");

        for (String splashType : splashTypeList) {
            File splashFile = context.getDir("SplashFilePath" + splashType, Context.MODE_PRIVATE);
            try {
                // getDir creates the directory if it is absent, so exists is normally true here;
                // any exception while removing is ignored and the loop goes on to the next type.
                if (splashFile.exists()) {
                    DeviceUtil.removeFiles(splashFile);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Keeps the gate page banners and downloads each admin image missing from the adminBanner
     * folder, under the banner's key.
     */
    public static void downloadGateFile(Context context, List<GatePageAdminViewVO> list) {
        // A null list returns before saving, so the list stored earlier stays in place.
        if (list == null) return;
        // The list is saved before any download starts, whatever the downloads later do.
        new CustomSharePreferenceUtil<List<GatePageAdminViewVO>>().saveGatePageAdminViewVO(context, list);
        for (GatePageAdminViewVO vo : list) {
            if (!TextUtils.isEmpty(vo.getAndroidBannerImg()) && !gateAdminCheckFile(context, vo)) {
                // Each banner file is named by its pk inside adminBanner, the same path
                // gateAdminCheckFile tests, so a banner already on disk is not fetched again.
                downloadFile(vo.getAndroidBannerImg(), new File(context.getDir("adminBanner", Context.MODE_PRIVATE), vo.getPk()));
            }
        }
    }

    /** Whether the admin banner's image has been downloaded. */
    public static boolean gateAdminCheckFile(Context context, GatePageAdminViewVO vo) {
        // Returns false when the banner URL is empty, even if a file with that pk exists.
        return !TextUtils.isEmpty(vo.getAndroidBannerImg()) && new File(context.getDir("adminBanner", Context.MODE_PRIVATE), vo.getPk()).exists();
    }

    /** Whether the small (belt) banner's image has been downloaded. */
    public static boolean gateSmallAdminCheckFile(Context context, GatePageAdminViewVO vo) {
        // Applies the same rule as gateAdminCheckFile but looks in the adminBeltBanner folder,
        // again keyed by pk.
        return !TextUtils.isEmpty(vo.getAndroidBannerImg()) && new File(context.getDir("adminBeltBanner", Context.MODE_PRIVATE), vo.getPk()).exists();
    }

}
