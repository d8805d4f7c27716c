package com.solsalia.phinonic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.solsalia.phinonic.model.UserModel;
import com.solsalia.phinonic.ui.home.MainActivity;
import com.solsalia.phinonic.ui.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LauncherActivityTest extends AppTest {

    private String openedBy(LauncherActivity launcher) {
        return shadowOf(launcher).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void opensLoginWhenNobodyIsSignedIn() {
        LauncherActivity launcher = Robolectric.setupActivity(LauncherActivity.class);
        assertEquals(LoginActivity.class.getName(), openedBy(launcher));
    }

    @Test
    public void opensMainWhenAUserIsSaved() {
        LauncherActivity first = Robolectric.setupActivity(LauncherActivity.class);
        UserModel user = new UserModel();
        user.setUid("u1");
        user.setToken("t1");
        first.session.saveUser(user);
        assertEquals(MainActivity.class.getName(), openedBy(Robolectric.setupActivity(LauncherActivity.class)));
    }
}
