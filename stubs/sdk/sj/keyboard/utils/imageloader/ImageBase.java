/*
 * Stand-in for XhsEmoticonsKeyboard (sj.keyboard, jitpack only, in the obfuscated form the app names): ImageBase and its uri Scheme.
 */
package sj.keyboard.utils.imageloader;

public interface ImageBase {

    enum Scheme {
        HTTP("http"), HTTPS("https"), FILE("file"), CONTENT("content"), ASSETS("assets"), DRAWABLE("drawable"), UNKNOWN("");

        private final String scheme;
        private final String uriPrefix;

        Scheme(String scheme) {
            this.scheme = scheme;
            this.uriPrefix = scheme + "://";
        }

        public String toUri(String path) {
            return uriPrefix + path;
        }

        /**
         * A uri without this prefix comes back unchanged in this stub, unlike the library, which
         * throws IllegalArgumentException.
         */
        public String crop(String uri) {
            return uri.startsWith(uriPrefix) ? uri.substring(uriPrefix.length()) : uri;
        }

        public static Scheme ofUri(String uri) {
            if (uri != null) {
                for (Scheme s : values()) {
                    if (s != UNKNOWN && uri.startsWith(s.uriPrefix)) {
                        return s;
                    }
                }
            }
            return UNKNOWN;
        }
    }
}
