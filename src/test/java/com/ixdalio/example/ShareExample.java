/*
 * Runs a small share screen on Robolectric. The activity lists every SocialNetwork, whether it is
 * installed and its share URL for one link. It then shows a toast with how many networks produced
 * a URL. The test starts the activity, runs the main looper so the toast appears, and prints the
 * screen text and the toast.
 */
package com.ixdalio.example;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixdalio.android.social.SocialNetwork;
import com.ixdalio.common.base.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The library's example: an activity that lists where a link can be shared. Robolectric stands in
 * for the device; run it with {@code mvn -q test -Dtest=ShareExample -Dlink=https://example.org/post}.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareExample {

    public static class ShareActivity extends BaseActivity {

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            String link = System.getProperty("link", "https://example.org/post");
            StringBuilder screen = new StringBuilder("Share " + link + "\n");
            int sharing = 0;
            for (SocialNetwork network : SocialNetwork.values()) {
                // Only the link and the text Hello are passed; title, via handle and app id are
                // null.
                String url = network.getShareUrl(link, null, "Hello", null, null);
                if (url != null)
                    sharing++;
                // isInstalled asks the test's package manager, where none of these apps is
                // registered unless a test adds them.
                screen.append(network.getName())
                        .append(network.isInstalled(this) ? " (installed): " : " (not installed): ")
                        .append(url != null ? url : "no share URL").append('\n');
            }
            TextView text = new TextView(this);
            text.setText(screen);
            // The TextView becomes the only child of the content frame, which run() reads back as
            // child 0.
            setContentView(text);
            // The count appears only in this toast, so run() reads it from ShadowToast.
            showMessage(sharing + " networks can share " + link);
        }
    }

    /** The host's part: start the activity, let its main looper run, print what it shows. */
    @Test
    public void run() {
        ShareActivity activity = Robolectric.buildActivity(ShareActivity.class).setup().get();
        // Idling the main looper lets the toast from showMessage appear before it is read.
        ShadowLooper.idleMainLooper();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // android.R.id.content is the frame that setContentView fills, so its first child is the
        // TextView built in onCreate.
        System.out.println(((TextView) content.getChildAt(0)).getText());
        System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
    }
}
