package com.ex.android.http.request;

/**
 * 二进制参数。
 */
public class BinaryPart {

    /**
     * 二进制字节数据。
     */
    private byte[] bytes;

    /**
     * 参数名。
     */
    private String name = "";

    /**
     * 获取参数名。
     *
     * @return Name of the binary part.
     */
    public String getName() {
        // The name defaults to "" and is also the filename of the uploaded bytes.
        return name;
    }

    /**
     * 获取二进制参数。
     *
     * @return Byte of the binary part.
     */
    public byte[] getBytes() {
        // No setter is shown, so this stays null unless set elsewhere.
        return bytes;
    }
}
