/*
 * Builder collects the permissions, and build hands that same array to the options object that Acp
 * reads. If setPermissions is never called the array is empty, and Acp then calls onGranted at
 * once.
 */
package com.welnoto.shzx.permission6;

/**
 * The permissions one request asks for.
 */
public class AcpOptions {

    private final String[] permissions;

    private AcpOptions(Builder builder) {
        this.permissions = builder.permissions;
    }

    String[] getPermissions() {
        return permissions;
    }

    public static class Builder {
        private String[] permissions = new String[0];

        public Builder setPermissions(String... permissions) {
            this.permissions = permissions;
            return this;
        }

        public AcpOptions build() {
            return new AcpOptions(this);
        }
    }
}
