/*
 * Describes a condition that a template node's visibility depends on: a type string, such as
 * TYPE_LOGIN, plus a stub object holding the state for that condition. DependStub is an abstract
 * Parcelable base with no fields, and LoginDependStub adds a logged flag. The stub is written with
 * writeParcelable, which records the concrete class name. Reading it back with DependStub's class
 * loader therefore finds LoginDependStub.CREATOR and rebuilds the subclass.
 */
package com.privetix.universaltemplate.domain.model.itemview;

import android.os.Parcel;
import android.os.Parcelable;

public class UTShowDependOn implements Parcelable {

    public static final String TYPE_LOGIN = "login";
    private String type;
    private DependStub dependStub;

    public UTShowDependOn() {
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setDependStub(DependStub dependStub) {
        this.dependStub = dependStub;
    }

    public DependStub getDependStub() {
        return dependStub;
    }

    protected UTShowDependOn(Parcel in) {
        type = in.readString();
        dependStub = in.readParcelable(DependStub.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeParcelable(dependStub, flags);
    }

    public static final Creator<UTShowDependOn> CREATOR = new Creator<UTShowDependOn>() {
        @Override
        public UTShowDependOn createFromParcel(Parcel in) {
            return new UTShowDependOn(in);
        }

        @Override
        public UTShowDependOn[] newArray(int size) {
            return new UTShowDependOn[size];
        }
    };


    /**
     * Declares no CREATOR, so each concrete subclass must declare its own to be readable from a
     * Parcel. The base writes and reads nothing, so subclasses' super calls add no bytes.
     */
    public abstract static class DependStub implements Parcelable {
        public DependStub() {
        }

        protected DependStub(Parcel in) {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
        }

    }


    public static class LoginDependStub extends DependStub implements Parcelable {

        private boolean logged;

        public LoginDependStub() {
        }

        public boolean isLogged() {
            return logged;
        }

        public void setLogged(boolean logged) {
            this.logged = logged;
        }

        protected LoginDependStub(Parcel in) {
            super(in);
            // Reads the flag right after the empty base read, matching the order in writeToParcel.
            logged = in.readByte() != 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeByte((byte) (logged ? 1 : 0));
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<LoginDependStub> CREATOR = new Creator<LoginDependStub>() {
            @Override
            public LoginDependStub createFromParcel(Parcel in) {
                return new LoginDependStub(in);
            }

            @Override
            public LoginDependStub[] newArray(int size) {
                return new LoginDependStub[size];
            }
        };

    }

}
