/*
 * Tests the SocialNetwork enum. It checks how each network builds a share URL from link, title,
 * text, via handle and app id, in that argument order. It checks which of those parts are dropped
 * when null or empty. It also checks how getComponentName and isInstalled answer against a package
 * manager that the test fills. The expected strings show that the link and text are
 * percent-encoded inside query values.
 */
package com.ixdalio.android.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class SocialNetworkTest {

    /**
     * The link holds every character that needs escaping inside a query value (colon, slash, ?, =,
     * & and #), so ENCODED_LINK shows each of them encoded.
     */
    private static final String LINK = "https://example.org/post?id=1&lang=en#top";
    private static final String ENCODED_LINK = "https%3A%2F%2Fexample.org%2Fpost%3Fid%3D1%26lang%3Den%23top";

    @Test
    public void shareUrlCarriesEveryPartGiven() {
        // Text encodes a space as %20, not +, and turns & and # into %26 and %23 so they cannot
        // end the query or start a fragment. The title T does not appear in this network's URL.
        assertEquals("https://twitter.com/intent/tweet?url=" + ENCODED_LINK + "&text=Hi%20%26%20bye%20%231&via=ixd",
                SocialNetwork.TWITTER.getShareUrl(LINK, "T", "Hi & bye #1", "ixd", "42"));
        assertEquals("https://pinterest.com/pin/create/button/?url=" + ENCODED_LINK + "&description=Hi",
                SocialNetwork.PINTEREST.getShareUrl(LINK, "T", "Hi", "ixd", "42"));
        // With an app id, the dialog form is used and the link comes last. The next test shows the
        // sharer form used when the id is empty.
        assertEquals("https://www.facebook.com/dialog/share?app_id=42&display=popup&href=" + ENCODED_LINK,
                SocialNetwork.FACEBOOK.getShareUrl(LINK, "T", "Hi", "ixd", "42"));
        // MESSENGER must produce exactly FACEBOOK's URL for the same arguments.
        assertEquals(SocialNetwork.FACEBOOK.getShareUrl(LINK, "T", "Hi", "ixd", "42"),
                SocialNetwork.MESSENGER.getShareUrl(LINK, "T", "Hi", "ixd", "42"));
        assertEquals("https://www.tumblr.com/share?data-content=" + ENCODED_LINK + "&data-title=T&data-caption=Hi",
                SocialNetwork.TUMBLR.getShareUrl(LINK, "T", "Hi", "ixd", "42"));
        assertEquals("https://www.reddit.com/submit?url=" + ENCODED_LINK,
                SocialNetwork.REDDIT.getShareUrl(LINK, "T", "Hi", "ixd", "42"));
        // SMS ignores the link and puts only the encoded text into the body, so ? becomes %3F.
        assertEquals("sms:?body=Hi%3F", SocialNetwork.SMS.getShareUrl(LINK, "T", "Hi?", "ixd", "42"));
        // A null result means the network builds no web share URL.
        assertNull(SocialNetwork.LINKEDIN.getShareUrl(LINK, "T", "Hi", "ixd", "42"));
        assertNull(SocialNetwork.WHATSAPP.getShareUrl(LINK, "T", "Hi", "ixd", "42"));
        assertEquals("odnoklassniki", SocialNetwork.ODNOKLASSNIKI.getName());
    }

    @Test
    public void nullOrEmptyOptionalPartsAreLeftOut() {
        // Null and empty both count as missing, so only the url parameter remains, with no
        // trailing &.
        assertEquals("https://twitter.com/intent/tweet?url=" + ENCODED_LINK,
                SocialNetwork.TWITTER.getShareUrl(LINK, null, "", null, null));
        assertEquals("https://pinterest.com/pin/create/button/?url=" + ENCODED_LINK,
                SocialNetwork.PINTEREST.getShareUrl(LINK, null, null, null, null));
        assertEquals("https://www.tumblr.com/share?data-content=" + ENCODED_LINK,
                SocialNetwork.TUMBLR.getShareUrl(LINK, "", null, null, null));
        // An empty app id falls back to the sharer form, unlike the id 42 above.
        assertEquals("https://www.facebook.com/sharer/sharer.php?u=" + ENCODED_LINK,
                SocialNetwork.FACEBOOK.getShareUrl(LINK, null, null, null, ""));
    }

    @Test
    public void installedOnlyWhenThePackageAnswersPlainTextSend() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ShadowPackageManager packages = shadowOf(context.getPackageManager());
        // This filter matches a plain-text share: ACTION_SEND, the default category and
        // text/plain.
        IntentFilter send = new IntentFilter(Intent.ACTION_SEND);
        send.addCategory(Intent.CATEGORY_DEFAULT);
        send.addDataType("text/plain");
        ComponentName whatsapp = SocialNetwork.WHATSAPP.getComponentName();
        assertEquals(new ComponentName("com.whatsapp", "com.whatsapp.ContactPicker"), whatsapp);
        packages.addActivityIfNotPresent(whatsapp);
        packages.addIntentFilterForActivity(whatsapp, send);
        // A Facebook activity that does not answer ACTION_SEND.
        ComponentName facebook = SocialNetwork.FACEBOOK.getComponentName();
        packages.addActivityIfNotPresent(facebook);
        // Only ACTION_VIEW is registered, so the package is present but still reported as not
        // installed.
        packages.addIntentFilterForActivity(facebook, new IntentFilter(Intent.ACTION_VIEW));
        // A share target whose network has no component.
        ComponentName twitter = new ComponentName("com.twitter.android", "com.twitter.Share");
        packages.addActivityIfNotPresent(twitter);
        packages.addIntentFilterForActivity(twitter, send);

        assertTrue(SocialNetwork.WHATSAPP.isInstalled(context));
        assertFalse(SocialNetwork.FACEBOOK.isInstalled(context));
        // TELEGRAM has nothing registered at all.
        assertFalse(SocialNetwork.TELEGRAM.isInstalled(context));
        // Although this package answers plain-text send, TWITTER stays not installed because it
        // has no component to look up.
        assertNull(SocialNetwork.TWITTER.getComponentName());
        assertFalse(SocialNetwork.TWITTER.isInstalled(context));
    }
}
