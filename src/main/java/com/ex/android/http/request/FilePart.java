package com.ex.android.http.request;

/**
 * 文件参数。
 */
public class FilePart {

    /**
     * 文件的路径。
     */
    private String path;

    /**
     * 参数名。
     */
    private String name;

    /**
     * 获取参数名。
     *
     * @return Name of the file part.
     */
    public String getName() {
        // The name has no default and may be null.
        return name;
    }

    /**
     * 获取文件的路径。
     *
     * @return Path of the file part.
     */
    public String getPath() {
        // The path is turned into a File when the part is added to a multipart body.
        return path;
    }
}
