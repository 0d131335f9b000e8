/*
 * Stand-in for XhsEmoticonsKeyboard (sj.keyboard, jitpack only, in the obfuscated form the app names): EmoticonPageSetEntity and its Builder (a_2):
 * the emoticons split into pages of line x row cells (one cell kept for delete when LAST).
 */
package sj.keyboard.data;

import java.util.ArrayList;
import java.util.List;

public class b_2<T> {
    private final List<EmoticonPageEntity<T>> pages;
    private final boolean showIndicator;
    private final String iconUri;
    private final sj.keyboard.b.d<EmoticonPageEntity<T>> instantiateListener;

    b_2(List<EmoticonPageEntity<T>> pages, boolean showIndicator, String iconUri,
        sj.keyboard.b.d<EmoticonPageEntity<T>> instantiateListener) {
        this.pages = pages;
        this.showIndicator = showIndicator;
        this.iconUri = iconUri;
        this.instantiateListener = instantiateListener;
    }

    public List<EmoticonPageEntity<T>> getPageEntityList() {
        return pages;
    }

    public boolean isShowIndicator() {
        return showIndicator;
    }

    public String getIconUri() {
        return iconUri;
    }

    public sj.keyboard.b.d<EmoticonPageEntity<T>> getInstantiateListener() {
        return instantiateListener;
    }

    public static class a_2<T> {
        private int line;
        private int row;
        private ArrayList<T> emoticonList = new ArrayList<>();
        private sj.keyboard.b.d instantiateListener;
        private EmoticonPageEntity.DelBtnStatus delBtnStatus = EmoticonPageEntity.DelBtnStatus.GONE;
        private boolean showIndicator = true;
        private String iconUri;

        public a_2<T> a(int line) {
            this.line = line;
            return this;
        }

        public a_2<T> b(int row) {
            this.row = row;
            return this;
        }

        public a_2<T> a(ArrayList<? extends T> emoticonList) {
            this.emoticonList = new ArrayList<T>(emoticonList);
            return this;
        }

        public a_2<T> a(sj.keyboard.b.d listener) {
            this.instantiateListener = listener;
            return this;
        }

        public a_2<T> a(EmoticonPageEntity.DelBtnStatus status) {
            this.delBtnStatus = status;
            return this;
        }

        public a_2<T> a(boolean showIndicator) {
            this.showIndicator = showIndicator;
            return this;
        }

        public a_2<T> a(String iconUri) {
            this.iconUri = iconUri;
            return this;
        }

        @SuppressWarnings("unchecked")
        public b_2<T> a() {
            List<EmoticonPageEntity<T>> pages = new ArrayList<>();
            // Only LAST reserves a delete cell on each page here, so FOLLOW pages are filled like
            // GONE; the library reserves that cell for FOLLOW as well.
            int perPage = Math.max(1, line * row - (delBtnStatus == EmoticonPageEntity.DelBtnStatus.LAST ? 1 : 0));
            for (int from = 0; from < emoticonList.size(); from += perPage) {
                int to = Math.min(emoticonList.size(), from + perPage);
                pages.add(new EmoticonPageEntity<T>(new ArrayList<>(emoticonList.subList(from, to)), line, row, delBtnStatus));
            }
            return new b_2<T>(pages, showIndicator, iconUri, instantiateListener);
        }
    }
}
