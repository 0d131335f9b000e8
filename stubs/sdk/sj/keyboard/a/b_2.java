/*
 * Stand-in for XhsEmoticonsKeyboard (sj.keyboard, jitpack only, in the obfuscated form the app names): PageSetAdapter (b = add a page set).
 */
package sj.keyboard.a;

import java.util.ArrayList;
import java.util.List;

public class b_2 {
    private final ArrayList<sj.keyboard.data.b_2> pageSets = new ArrayList<>();

    public void b(sj.keyboard.data.b_2 pageSetEntity) {
        if (pageSetEntity != null) {
            pageSets.add(pageSetEntity);
        }
    }

    public List<sj.keyboard.data.b_2> getPageSetEntityList() {
        return pageSets;
    }
}
