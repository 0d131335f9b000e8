package com.privetix.universaltemplate;

import android.support.v4.app.Fragment;

import com.privetix.universaltemplate.domain.model.TemplateNode;
import com.privetix.universaltemplate.show.activity.UTFragmentActivity;
import com.privetix.universaltemplate.show.fragment.StackFragmentTemplate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/**
 * The login-dependent stack shows the child whose showDependOn matches the session, and
 * switches on login and logout.
 */
@RunWith(RobolectricTestRunner.class)
public class StackTemplatePageTest extends TemplateScreens {

    /**
     * Returns the pageId of the one child that is not hidden, or null if all are hidden. Two
     * visible children fail the test.
     */
    private String shownPage(UTFragmentActivity activity) {
        Fragment stack = hosted(activity);
        String shown = null;
        for (Fragment child : stack.getChildFragmentManager().getFragments()) {
            if (!child.isHidden()) {
                if (shown != null) {
                    throw new AssertionError("two children shown");
                }
                // The child's node sits in its arguments under "templateNode", the key open uses.
                shown = ((TemplateNode) child.getArguments().getParcelable("templateNode")).getPageId();
            }
        }
        return shown;
    }

    @Test
    public void showsTheChildOfTheLoginStateAndSwitches() {
        UTFragmentActivity activity = open(StackFragmentTemplate.class.getName(), frame("mine"));
        assertEquals("mineUnlogged", shownPage(activity));
        // The login button exists only in the unlogged child, so finding it shows that child's
        // view is in the activity.
        assertEquals(R.id.btn_login, activity.findViewById(R.id.btn_login).getId());

        logIn();
        // The stack switches on tasks posted to the main looper. They run before the check.
        idle();
        assertEquals("mineLogged", shownPage(activity));

        logOut();
        idle();
        assertEquals("mineUnlogged", shownPage(activity));
    }

    @Test
    public void loggedInSessionOpensOnTheLoggedChild() {
        // The session is logged in before the stack is created, so its first choice is the logged
        // child.
        logIn();
        UTFragmentActivity activity = open(StackFragmentTemplate.class.getName(), frame("mine"));
        assertEquals("mineLogged", shownPage(activity));
    }
}
