/*
 * Static file helpers used independently of each other: a size formatter, existence and folder
 * checks, deletes, filename splitting, collision-free naming, and copying of two bundled PDF
 * assets into the app's data directory. getFileSize picks a unit by the decimal digit count of the
 * byte length, then formats through getRoundedValue and decimalTokenize, which work on the text
 * form of a double. getUniqueFileName builds on getFileName and getFileExtension. No state is
 * shared between calls.
 */
package com.lg.smartinverterpayback.awhp.util;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.StringTokenizer;

public class FileUtil {

    private static final String TAG = "FileUtil";

    /** Closes the stream if there is one; a failure to close is ignored. */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * 파일의 총 사이즈를 byte, kb, mb, gb로 변환
     * @param fileLength 파일 사이즈
     */
    public static String getFileSize(long fileLength) {

        // The unit is chosen by the count of decimal digits, not by powers of 1024: up to 4 digits
        // stays in bytes, 5–6 gives KB, 7–9 MB and 10 or more GB. Example: 12345 has 5 digits, so
        // it becomes 12345/1024 = 12.0556640625 and is shown as "12.05 KB". A length of 0 or less
        // keeps 0.0 with an empty unit, giving "0.0 ".
        int blankLength = String.valueOf(fileLength).length();
        double resultLength = 0.0;

        String unit = "";

        if (fileLength > 0) {
            if (blankLength < 5) {
                resultLength = Math.abs((double) fileLength);
                unit = "Byte(s)";
            } else if (blankLength >= 5 && blankLength <= 6) {
                resultLength = Math.abs((double) fileLength / 1024D);
                unit = "KB";
            } else if (blankLength >= 7 && blankLength <= 9) {
                resultLength = Math.abs((double) fileLength / 1048576D);
                unit = "MB";
            } else if (blankLength > 9) {
                resultLength = Math.abs((double) fileLength / 1073741824D);
                unit = "GB";
            }
        }

        String fileResultSize = getRoundedValue(resultLength);

        return fileResultSize + " " + unit;

    }

    /**
     * Splits String.valueOf(double) at the dot and keeps at most the first two fraction digits,
     * truncating rather than rounding. For example, a fraction of "65625" gives 65, and a fraction
     * of "05" stays 05.
     */
    private static String getRoundedValue(double resultLength) {

        // Takes the whole-number part via decimalTokenize; for 0.0 that call returns 0 because
        // nothing is tokenized.
        long roundResultLength01 = decimalTokenize(resultLength, 1);

        String fractionStr = String.valueOf(resultLength);
        fractionStr = fractionStr.substring(fractionStr.indexOf('.') + 1);

        String resultLengthStr = String.valueOf(roundResultLength01) + "." + fractionStr.substring(0, Math.min(2, fractionStr.length()));

        return resultLengthStr;

    }

    private static long decimalTokenize(double doubleNumber, int type) {

        String numberStr = "";

        // Only positive values are tokenized; zero or negative input returns 0. Type 1 gives the
        // part before the dot, type 2 the part after it, and any other type gives 0.
        if (doubleNumber > 0) {
            numberStr = String.valueOf(doubleNumber);
        }

        if (numberStr.length() > 0) {

            StringTokenizer token = new StringTokenizer(numberStr, ".");

            if (type == 1) {
                return Long.parseLong(token.nextToken());
            } else if (type == 2) {
                token.nextToken();
                return Long.parseLong(token.nextToken());
            } else {
                return 0;
            }

        } else {
            return 0;
        }

    }

    /**
     * 루트 폴더의 존재 여부 확인 및 새로운 폴더 생성
     */
    public static void checkRootFolder(String rootFolder) {

        // rootFolder is appended without a separator, so it must start with one, as in "/name", to
        // name a child of the storage root.
        String rootFolderPath = Environment.getExternalStorageDirectory().getAbsolutePath() + rootFolder;

        File file = new File(rootFolderPath);

        if (file.exists()) {
            Log.i(TAG, "checkRootFolder >> exists: " + file.getPath());
        } else {
            try {
                // When the folder is missing, its path is rebuilt from the canonical storage path;
                // if that throws, the earlier absolute-path File is kept. mkdir creates only the
                // last level, so the parent must already exist.
                file = new File(Environment.getExternalStorageDirectory().getCanonicalPath(), rootFolder);
            } catch (IOException i) {
                i.printStackTrace();
            }
            file.mkdir();
        }
    }

    /**
     * 파일의 존재 여부 체크
     */
    public static boolean checkFile(String file) {

        if (file != null) {
            File f = new File(file);

            // Only an existing path returns true; a null or missing path returns false.
            if (f.exists()) {
                Log.e(TAG, ">>> 파일 있음" + file);
                return true;
            } else {    //없는 경우만 해당...
                if (f.isFile()) {
                    Log.e(TAG, ">>> 파일 있음" + file);
                }
                Log.e(TAG, ">>> 파일없음" + file);
            }
        }

        return false;
    }

    /**
     * 지정된 경로에 지정된 이름으로 폴더 생성
     * @param dirName 생성할 폴더의 이름 및 경로
     */
    public static void makeFolder(String dirName) {

        File folder = new File(dirName);

        if (folder.exists()) {
            Log.i(TAG, "makeFolder >> exists: " + folder.getPath());
        } else {
            Log.i(TAG, "makeFolder >> exists: " + folder.getPath());
            try {
                // The missing folder is created with dirName joined as a child of the external
                // storage root, so the path created can differ from the one checked above. mkdir
                // creates one level only.
                folder = new File(Environment.getExternalStorageDirectory().getCanonicalPath(), dirName);
            } catch (IOException i) {
                i.printStackTrace();
            }

            folder.mkdir();
        }

    }

    /**
     * 파일의 존재의 여부 및 파일의 삭제 메서드
     */
    public static void deleteFileExists(String filePath) {

        File file = null;

        if (filePath != null) {

            file = new File(filePath);

            // The existence check means a missing file is only logged and never passed to
            // deleteFile.
            if (file.exists()) {
                Log.i(TAG, "file exists >>> filePath: " + filePath);
                deleteFile(filePath);
            } else {
                Log.i(TAG, "file not exists :" + filePath);
            }
        }
    }

    /**
     * 파일의 삭제 메서드
     */
    public static void deleteFile(String filePath) {

        File deleteFile = null;

        if (filePath != null) {

            deleteFile = new File(filePath);

            if (deleteFile.delete()) {
                Log.i(TAG, "File delete successful");
            } else {
                Log.i(TAG, "File delete fail");
            }
        }

    }

    /**
     * 파일의 확장자명을 반환
     * @param url 파일의 위치
     */
    public static String getExtension(String url) {
        // With no dot, lastIndexOf gives -1, so the whole string is returned; when a dot is
        // present, the result excludes it.
        return url.substring(url.lastIndexOf(".") + 1, url.length());
    }

    /**
     * 파일의 확장자명 반환
     */
    public static String getFileExtension(String file) {

        if (file != null && file.lastIndexOf('.') != -1) {
            // Unlike getExtension, the result keeps the leading dot, as in ".pdf", and a name
            // without a dot yields null.
            return file.substring(file.lastIndexOf('.'));
        } else {
            return null;
        }
    }

    /***
     * 파일 이름을 반환
     * @param file 파일 위치
     */
    public static String getFileName(String file) {

        // Cuts at the last dot, so "a.b.pdf" gives "a.b"; a name without a dot makes substring(0,
        // -1) throw StringIndexOutOfBoundsException.
        return file.substring(0, file.lastIndexOf('.'));
    }

    public static String getUniqueFileName(String parentPath, String displayFileName) {

        String uniqueFileName;

        File folder = new File(parentPath);

        if (!folder.exists()) {
            folder.mkdirs();
        }

        String displayFileNameTemp = "";
        displayFileNameTemp = FileUtil.getFileExtension(displayFileName);

        String displayFileNameTemp2 = "";
        displayFileNameTemp2 = FileUtil.getFileName(displayFileName);

        File file = new File(folder, displayFileName);

        int i = 0;
        // Tries the name as given, then inserts (1), (2) and so on before the extension until no
        // such file exists. With "report.pdf" and "report(1).pdf" present, the result is
        // "report(2).pdf". The name must contain a dot, as getFileName requires.
        while (file.exists()) {
            i++;
            file = new File(folder, displayFileNameTemp2 + "(" + i + ")" + displayFileNameTemp);
        }

        uniqueFileName = file.getName();

        return uniqueFileName;
    }

    /**
     * 지정된 경로에 파일 지우는 메서드
     */
    public static void deleteAllFiles(String path) {

        File file = new File(path);

        // listFiles returns null when path is not a readable directory, so path must name an
        // existing directory. An empty directory is left in place, since nothing below runs.
        File[] files = file.listFiles();

        // 디렉토리 밑에 파일이 있다면
        if (files.length > 0) {

            // Each child directory is emptied before it is deleted, since a directory can only be
            // deleted when empty; for plain files the second delete simply returns false.
            for (int i = 0; i < files.length; i++) {
                // 파일이면 파일 삭제
                if (files[i].isFile()) {
                    files[i].delete();
                } else {
                    // 디렉토리일 경우... 같은 메서드를 호출하여 재귀처리
                    deleteAllFiles(files[i].getPath());
                }
                // 디렉토리 삭제 처리
                files[i].delete();
            }

            // 자기 자신의 디렉토리를 삭제
            file.delete();
        }
    }

    public static void createDualFuelManualFile(Context context) {
        // The copy is written straight into the data directory, next to the LGAWHP folder made
        // below.
        File f = new File(context.getApplicationInfo().dataDir + "/dualfuel_manual.pdf");
        Log.d("DualFuelManual", " copy Manual...");

        File file = new File(context.getApplicationInfo().dataDir + "/LGAWHP");
        if (!file.exists()) {
            file.mkdirs();
        }

        InputStream in = null;

        try {
            // The output file is created before the asset is opened, so a failure to open the
            // asset leaves an empty file behind. Bytes are copied in 4096-byte chunks. The output
            // stream is closed by the inner finally and the asset stream by the outer one, and
            // errors are only printed.
            OutputStream out = new FileOutputStream(f);
            try {
                byte[] bBuffer = new byte[4096];
                int nRead = 0;
                in = context.getResources().getAssets().open("dualfuel_manual.pdf");
                while ((nRead = in.read(bBuffer)) != -1) {
                    out.write(bBuffer, 0, nRead);
                }
                out.flush();
            } finally {
                out.close();
            }
            Log.d("DualfuelManual", " copy complete...");
        } catch (FileNotFoundException fnfe) {
            fnfe.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (in != null)
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
        }
    }

    public static void createDualFuelDipSwitchFile(Context context) {
        // Uses the same copy steps as createDualFuelManualFile, with a different asset and target
        // name in the data directory.
        File f = new File(context.getApplicationInfo().dataDir + "/dualfuel_dipswitch_setting.pdf");
        Log.d("DualFuelDipSwitchManual", " copy Manual...");

        File file = new File(context.getApplicationInfo().dataDir + "/LGAWHP");
        if (!file.exists()) {
            file.mkdirs();
        }

        InputStream in = null;

        try {
            OutputStream out = new FileOutputStream(f);
            try {
                byte[] bBuffer = new byte[4096];
                int nRead = 0;
                in = context.getResources().getAssets().open("dualfuel_dipswitch_setting.pdf");
                while ((nRead = in.read(bBuffer)) != -1) {
                    out.write(bBuffer, 0, nRead);
                }
                out.flush();
            } finally {
                out.close();
            }
            Log.d("DualFuelDipSwitchManual", " copy complete...");
        } catch (FileNotFoundException fnfe) {
            fnfe.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (in != null)
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
        }
    }

}
