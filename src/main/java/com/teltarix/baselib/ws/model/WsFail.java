package com.teltarix.baselib.ws.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Why the socket closed: the close code and the text shown for it. Sent along with the logout and
 * login error broadcasts.
 */
public class WsFail implements Parcelable {

    private int code;
    private String message;

    public WsFail(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * Reads the fields in the order writeToParcel writes them, so change both together.
     */
    protected WsFail(Parcel in) {
        code = in.readInt();
        message = in.readString();
    }

    public String getMessage() {
        return message;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeString(message);
    }

    @Override
    public int describeContents() {
        // 0 because it holds no file descriptors.
        return 0;
    }

    /**
     * Android needs this public static CREATOR to rebuild the object from a parcel, such as from a
     * broadcast's extras.
     */
    public static final Creator<WsFail> CREATOR = new Creator<WsFail>() {
        @Override
        public WsFail createFromParcel(Parcel in) {
            return new WsFail(in);
        }

        @Override
        public WsFail[] newArray(int size) {
            return new WsFail[size];
        }
    };
}
