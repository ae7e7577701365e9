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

    private static final String LINK = "https://example.org/post";

    @Test
    public void shareUrlCarriesEveryPartGiven() {
        assertEquals("https://twitter.com/intent/tweet?url=" + LINK + "&text=Hi&via=ixd",
                SocialNetwork.TWITTER.getShareUrl(LINK, "T", "Hi", "ixd", "42"));
        assertEquals("https://pinterest.com/pin/create/button/?url=" + LINK + "&description=Hi",
                SocialNetwork.PINTEREST.getShareUrl(LINK, "T", "Hi", "ixd", "42"));
        assertEquals("https://www.facebook.com/dialog/share?app_id=42&display=popup&href=" + LINK,
                SocialNetwork.FACEBOOK.getShareUrl(LINK, "T", "Hi", "ixd", "42"));
        assertEquals(SocialNetwork.FACEBOOK.getShareUrl(LINK, "T", "Hi", "ixd", "42"),
                SocialNetwork.MESSENGER.getShareUrl(LINK, "T", "Hi", "ixd", "42"));
        assertEquals("https://www.tumblr.com/share?data-content=" + LINK + "&data-title=T&data-caption=Hi",
                SocialNetwork.TUMBLR.getShareUrl(LINK, "T", "Hi", "ixd", "42"));
        assertEquals("https://www.reddit.com/submit?url=" + LINK,
                SocialNetwork.REDDIT.getShareUrl(LINK, "T", "Hi", "ixd", "42"));
        assertEquals("sms:?body=Hi", SocialNetwork.SMS.getShareUrl(LINK, "T", "Hi", "ixd", "42"));
        assertNull(SocialNetwork.LINKEDIN.getShareUrl(LINK, "T", "Hi", "ixd", "42"));
        assertNull(SocialNetwork.WHATSAPP.getShareUrl(LINK, "T", "Hi", "ixd", "42"));
        assertEquals("odnoklassniki", SocialNetwork.ODNOKLASSNIKI.getName());
    }

    @Test
    public void nullOrEmptyOptionalPartsAreLeftOut() {
        assertEquals("https://twitter.com/intent/tweet?url=" + LINK,
                SocialNetwork.TWITTER.getShareUrl(LINK, null, "", null, null));
        assertEquals("https://pinterest.com/pin/create/button/?url=" + LINK,
                SocialNetwork.PINTEREST.getShareUrl(LINK, null, null, null, null));
        assertEquals("https://www.tumblr.com/share?data-content=" + LINK,
                SocialNetwork.TUMBLR.getShareUrl(LINK, "", null, null, null));
        assertEquals("https://www.facebook.com/sharer/sharer.php?u=" + LINK,
                SocialNetwork.FACEBOOK.getShareUrl(LINK, null, null, null, ""));
    }

    @Test
    public void installedOnlyWhenThePackageAnswersPlainTextSend() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ShadowPackageManager packages = shadowOf(context.getPackageManager());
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
        packages.addIntentFilterForActivity(facebook, new IntentFilter(Intent.ACTION_VIEW));
        // A share target whose network has no component.
        ComponentName twitter = new ComponentName("com.twitter.android", "com.twitter.Share");
        packages.addActivityIfNotPresent(twitter);
        packages.addIntentFilterForActivity(twitter, send);

        assertTrue(SocialNetwork.WHATSAPP.isInstalled(context));
        assertFalse(SocialNetwork.FACEBOOK.isInstalled(context));
        assertFalse(SocialNetwork.TELEGRAM.isInstalled(context));
        assertNull(SocialNetwork.TWITTER.getComponentName());
        assertFalse(SocialNetwork.TWITTER.isInstalled(context));
    }
}
