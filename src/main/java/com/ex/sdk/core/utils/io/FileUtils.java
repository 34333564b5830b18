/*
 * Static helpers for building File objects from paths, checking existence, creating directories,
 * renaming, measuring size, reading, deleting and copying files on the local file system. Each
 * method first passes its arguments and a fixed method number to PatchProxy.proxy. When that
 * result is marked supported, it is returned in place of the method's own body. Most failures are
 * caught, logged through Log2 when it is enabled, and turned into false, 0, null or an empty
 * string instead of being thrown. String-path overloads convert through getFileByPath and delegate
 * to the File overloads. Copying runs through createParentDirs, a temporary sibling file and
 * rename, and StreamUtils closes every stream and channel.
 */
package com.ex.sdk.core.utils.io;

import com.ex.sdk.common.util.log.Log2;
import com.ex.sdk.text.StringUtils;
import com.ex.sdk.text.TextUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;

/**
 * Tips ： 文件操作
 */
public class FileUtils {

    /**
     * Passed to PatchProxy.proxy on every call in this class, so any value assigned here is shared
     * by all of them.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /*** 根据路径获取文件对象 */
    public static File getFileByPath(String path) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 3632, new Class[]{String.class}, File.class);
        if (proxyResult.isSupported) {
            return (File) proxyResult.result;
        } else {
            // A null path becomes an empty string, so this method never returns null and never
            // throws on null input.
            return new File(StringUtils.nullToEmpty(path));
        }
    }


    /**
     * 判断文件是否存在
     *
     * @param path 文件路径
     * @return 是否存在
     */
    public static boolean isFileExists(String path) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 3637, new Class[]{String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else {
            // The path form goes through getFileByPath, so a null path is checked as an empty path
            // instead of causing an exception.
            return isFileExists(getFileByPath(path));
        }
    }


    /*** 判断文件是否存在 */
    public static boolean isFileExists(File file) {
        boolean ret = false;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{file}, null, changeQuickRedirect, true, 3638, new Class[]{File.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else {
            try {
                // A null file yields false, and any exception thrown by exists() is logged and
                // also yields false.
                if (null != file) {
                    ret = file.exists();
                }
            } catch (Exception e) {
                if (Log2.isEnabled()) {
                    Log2.logException(e);
                }
            }
            return ret;
        }
    }

    /*** 在必要时为给定的文件创建父目录 */
    public static boolean createParentDirs(File file) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{file}, null, changeQuickRedirect, true, 3642, new Class[]{File.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else if (null == file) {
            return false;
        } else {
            // Only the parent directories are created, never the file itself. A path with no
            // parent component, such as a bare relative name like "a.txt", gives a null parent and
            // therefore false.
            return createOrExistsDir(file.getParentFile());
        }
    }


    /**
     * 判断目录是否存在,不存在则判断是否创建成功
     *
     * @param dirPath 目录路径
     * @return {@code true}: 存在或创建成功<br>{@code false}: 不存在或创建失败
     */
    public static boolean createOrExistsDir(String dirPath) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{dirPath}, null, changeQuickRedirect, true, 3643, new Class[]{String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else {
            return createOrExistsDir(getFileByPath(dirPath));
        }
    }


    /**
     * 判断目录是否存在,不存在则判断是否创建成功
     *
     * @param file 文件
     * @return {@code true}: 存在或创建成功<br>{@code false}: 不存在或创建失败
     */
    public static boolean createOrExistsDir(File file) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{file}, null, changeQuickRedirect, true, 3644, new Class[]{File.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else if (null == file) {
            return false;
        } else {
            // Only exists() is checked, so an existing regular file at this path also returns true
            // even though it is not a directory.
            if (isFileExists(file)) {
                return true;
            } else {
                return makeDirs(file);
            }
        }
    }

    /*** 创建文件夹 */
    private static boolean makeDirs(File file) {
        boolean ret = false;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{file}, null, changeQuickRedirect, true, 3646, new Class[]{File.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else {
            try {
                if (null != file) {
                    // mkdirs creates every missing ancestor and returns false if any level cannot
                    // be made or the directory already exists. The existence check in
                    // createOrExistsDir runs first, so the second case only arises if the
                    // directory appears in between.
                    ret = file.mkdirs();
                }
            } catch (Exception e) {
                if (Log2.isEnabled()) {
                    Log2.logException(e);
                }
            }
            return ret;
        }
    }

    /*** 获取文件绝对路径 */
    public static String getAbsolutePath(File file) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{file}, null, changeQuickRedirect, true, 3648, new Class[]{File.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        } else {
            // A null file maps to an empty string, never to null.
            return file == null ? "" : StringUtils.nullToEmpty(file.getAbsolutePath());
        }
    }

    /**
     * 得到文件名
     *
     * @param file 文件
     * @return String
     */
    public static String getFileName(File file) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{file}, null, changeQuickRedirect, true, 3652, new Class[]{File.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        } else {
            return file == null ? "" : StringUtils.nullToEmpty(file.getName());
        }
    }

    /*** 获取文件名称不携带后缀名 */
    public static String getFileNameNoExtension(File file) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{file}, null, changeQuickRedirect, true, 3654, new Class[]{File.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        } else {
            // getFileName is null-safe, so a null file passes an empty string to stripExtension.
            return TextUtils2.stripExtension(getFileName(file));
        }
    }

    /*** 文件重命名 */
    public static boolean rename(File src, File dst) {
        boolean result = false;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{src, dst}, null, changeQuickRedirect, true, 3655, new Class[]{File.class, File.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else {
            try {
                if (null != src && null != dst) {
                    // File.renameTo reports failure by returning false rather than throwing.
                    // Whether it can replace an existing destination or move across file systems
                    // depends on the platform.
                    result = src.renameTo(dst);
                }
            } catch (Exception e) {
                if (Log2.isEnabled()) {
                    Log2.logException(e);
                }
            }
            return result;
        }
    }


    /**
     * Gives the size in bytes. A regular file gives its length, a directory gives the recursive
     * sum of its contents, and any exception is logged with the result falling back to 0.
     */
    public static long getFileSize(File file) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{file}, null, changeQuickRedirect, true, 3657, new Class[]{File.class}, Long.TYPE);
        if (proxyResult.isSupported) {
            return (Long) proxyResult.result;
        } else {
            long ret = 0L;
            try {
                ret = getFileOrDirSize(file);
            } catch (Exception e) {
                if (Log2.isEnabled()) {
                    Log2.logException(e);
                }
            }
            return ret;
        }
    }


    private static long getFileOrDirSize(File file) {
        long ret = 0L;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{file}, null, changeQuickRedirect, true, 3658, new Class[]{File.class}, Long.TYPE);
        if (proxyResult.isSupported) {
            return (Long) proxyResult.result;
        } else {
            // A null or missing path counts as 0 bytes.
            if (file == null || !file.exists())
                return ret;
            if (file.isFile()) {
                ret = file.length();
            } else {
                // listFiles returns null when the directory cannot be listed, which leaves the
                // total at 0.
                File[] files = file.listFiles();
                if (files != null) {
                    for (File child : files) {
                        // Recursion goes back through the public getFileSize, so an exception
                        // inside one child subtree is caught there and that child contributes 0
                        // while its siblings still count. For example, a directory holding files
                        // of 10 and 20 bytes plus an empty subdirectory sums to 30.
                        ret += getFileSize(child);
                    }
                }
            }
            return ret;
        }
    }


    /**
     * Delegates with the absolute path. A null file becomes an empty path, and if opening that
     * path fails the result is null.
     */
    public static byte[] readFileToBytes(File file) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{file}, null, changeQuickRedirect, true, 3659, new Class[]{File.class}, byte[].class);
        if (proxyResult.isSupported) {
            return (byte[]) proxyResult.result;
        } else {
            String filePath = FileUtils.getAbsolutePath(file);
            return readFileToBytes(filePath);
        }
    }


    /**
     * Returns the whole file as a byte array, or null (not an empty array) when opening or reading
     * fails.
     */
    public static byte[] readFileToBytes( String filePath) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{filePath}, null, changeQuickRedirect, true, 3660, new Class[]{String.class}, byte[].class);
        if (proxyResult.isSupported) {
            return (byte[]) proxyResult.result;
        } else {
            byte[] result = null;
            FileInputStream in = null;
            ByteArrayOutputStream out = null;
            try {
                in = new FileInputStream(filePath);
                out = new ByteArrayOutputStream();
                byte[] buf = new byte[1024];
                int readed;
                // Reads in chunks of up to 1024 bytes and writes only the count actually read, so
                // a short final read of 300 bytes adds exactly 300.
                while ((readed = in.read(buf)) != -1) {
                    out.write(buf, 0, readed);
                }
                result = out.toByteArray();
            } catch (Exception e) {
                if (Log2.isEnabled()) {
                    Log2.logException(e);
                }
            } finally {
                // Both streams are closed in every case. The close helpers skip null, which covers
                // an open that failed before a stream was assigned.
                StreamUtils.closeInputStream(in);
                StreamUtils.closeOutputStream(out);
            }
            return result;
        }
    }

    /**
     * Deletes everything inside dir but keeps dir itself. Returns true for any existing directory,
     * even if some children could not be removed, and false for a null or missing path.
     */
    public static boolean deleteContentsOfDir(File dir) {
        boolean result = false;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{dir}, null, changeQuickRedirect, true, 3662, new Class[]{File.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else {
            try {
                result = deleteFileOrDir(dir, false);
            } catch (Exception e) {
                if (Log2.isEnabled()) {
                    Log2.logException(e);
                }
            }
            return result;
        }
    }


    /**
     * Deletes dir together with all its contents. Returns true only when dir itself is finally
     * removed, which needs every child to be gone first.
     */
    public static boolean deleteDir(File dir) {
        boolean result = false;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{dir}, null, changeQuickRedirect, true, 3664, new Class[]{File.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else {
            try {
                result = deleteFileOrDir(dir, true);
            } catch (Exception e) {
                if (Log2.isEnabled()) {
                    Log2.logException(e);
                }
            }
            return result;
        }
    }


    /**
     * Depth-first delete. A plain file is deleted directly, while a directory has each child
     * deleted with deleteSelf set to true before the directory itself is considered.
     */
    private static boolean deleteFileOrDir(File dir, boolean deleteSelf) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{dir, new Byte(deleteSelf ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 3665, new Class[]{File.class, Boolean.TYPE}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else {
            // A null or already missing path returns false, so deleting something that is already
            // gone reports failure.
            if (dir == null || !dir.exists()) {
                return false;
            }
            if (dir.isFile()) {
                return dir.delete();
            } else {
                File[] files = dir.listFiles();
                if (files != null && files.length > 0) {
                    for (File file : files) {
                        // Child results are ignored. A child that survives only shows up as a
                        // false result when the parent's own delete fails because the directory is
                        // not empty.
                        deleteFileOrDir(file, true);
                    }
                }
                // With deleteSelf false this is true without looking at the children. With
                // deleteSelf true it is the result of deleting the emptied directory.
                return !deleteSelf || dir.delete();
            }
        }
    }


    public static boolean copyFile(String srcFilePath, String destFilePath) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{srcFilePath, destFilePath}, null, changeQuickRedirect, true, 3666, new Class[]{String.class, String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else {
            boolean ret = false;
            // A null or empty path on either side returns false before anything touches the file
            // system.
            if (!(StringUtils.isEmpty((CharSequence) srcFilePath) || StringUtils.isEmpty((CharSequence) destFilePath))) {
                File srcFile = getFileByPath(srcFilePath);
                File destFile = getFileByPath(destFilePath);
                ret = copyFileSafely(srcFile, destFile);
            }
            return ret;
        }
    }


    /**
     * Copies through a temporary sibling, so the destination name only receives content after the
     * whole copy has succeeded. Returns false for null arguments, a missing source, or failure at
     * any step.
     */
    public static boolean copyFileSafely(File srcFile, File destFile) {
        boolean result = false;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{srcFile, destFile}, null, changeQuickRedirect, true, 3667, new Class[]{File.class, File.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else {
            if (srcFile == null || destFile == null) {
                return false;
            }
            // A source directory also passes this existence check, but it then fails in
            // copyFileContent when it cannot be opened as a stream.
            if (!isFileExists(srcFile)) {
                return false;
            }
            // The destination's parent directories are created first. If that fails, nothing is
            // written and false is returned.
            if (createParentDirs(destFile)) {
                // 先拷贝到临时文件, 拷贝成功则临时文件重命名为目标文件.
                File tempFile = getFileByPath(destFile.getAbsolutePath() + "_ctemp");
                // The temp path is the destination's absolute path plus "_ctemp". For example,
                // /data/a.txt is written as /data/a.txt_ctemp and then renamed to /data/a.txt.
                result = copyFileContent(srcFile, tempFile);
                if (result) {
                    //重命名为目标文件.
                    result = rename(tempFile, destFile);
                }
            }
            return result;
        }
    }


    /**
     * Copies the whole file with one FileChannel.transferFrom call from position 0 for in.size()
     * bytes. FileOutputStream creates or truncates distFile before the transfer, and any exception
     * is logged and yields false.
     */
    private static boolean copyFileContent(File srcFile, File distFile) {
        boolean result = false;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{srcFile, distFile}, null, changeQuickRedirect, true, 3668, new Class[]{File.class, File.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else {
            FileInputStream fi = null;
            FileOutputStream fo = null;
            FileChannel in = null;
            FileChannel out = null;
            try {
                fi = new FileInputStream(srcFile);
                in = fi.getChannel();//得到对应的文件通道
                fo = new FileOutputStream(distFile);
                out = fo.getChannel();//得到对应的文件通道
                out.transferFrom(in, 0, in.size());//连接两个通道，并且从in通道读取，然后写入out通道
                result = true;
            } catch (Exception e) {
                if (Log2.isEnabled()) {
                    Log2.logException(e);
                }
            } finally {
                // Channels are closed before their streams. Each helper skips null, so a failure
                // at any opening step still closes whatever had been opened.
                StreamUtils.closeChannel(in);
                StreamUtils.closeInputStream(fi);
                StreamUtils.closeChannel(out);
                StreamUtils.closeOutputStream(fo);
            }
            return result;
        }
    }


    public static String readFileToString(String filePath) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{filePath}, null, changeQuickRedirect, true, 3669, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        } else {
            // Defaults to UTF-8.
            return readFileToString(filePath, "utf-8");
        }
    }


    public static String readFileToString(String filePath, String charsetName) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{filePath, charsetName}, null, changeQuickRedirect, true, 3670, new Class[]{String.class, String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        } else {
            // A null or empty path returns an empty string without touching the file system.
            if (StringUtils.isEmpty((CharSequence) filePath))
                return "";
            File file = getFileByPath(filePath);
            return readFileToString(file, charsetName);
        }
    }


    /**
     * Returns an empty string both for an empty file and when opening or decoding fails, so the
     * result alone cannot tell these cases apart. The text comes from
     * StreamUtils.inputStreamToString, which ends every line, including the last, with '\n'.
     */
    public static String readFileToString(File file, String charsetName) {
        String result = "";
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{file, charsetName}, null, changeQuickRedirect, true, 3672, new Class[]{File.class, String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        } else {
            FileInputStream in = null;
            try {
                in = new FileInputStream(file);
                result = StreamUtils.inputStreamToString(in, charsetName);
            } catch (Exception e) {
                if (Log2.isEnabled()) {
                    Log2.logException(e);
                }
            } finally {
                // The stream is closed here as well, so the file handle is released even if
                // inputStreamToString failed before it built its reader.
                StreamUtils.closeInputStream(in);
            }
            return result;
        }
    }
}
