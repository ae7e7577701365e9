package com.ixdalio.android.social;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.List;

/**
 * Each constant carries a lowercase key, returned by getName, that is fixed at construction.
 */
public enum SocialNetwork {
    
    FACEBOOK("facebook"),
    WHATSAPP("whatsapp"),
    TWITTER("twitter"),
    PINTEREST("pinterest"),
    VK("vk"),
    INSTAGRAM("instagram"),
    REDDIT("reddit"),
    VIBER("viber"),
    TELEGRAM("telegram"),
    STEEM("steem"),
    TUMBLR("tumblr"),
    LINKEDIN("linkedin"),
    MESSENGER("messenger"),
    SNAPCHAT("snapchat"),
    WECHAT("wechat"),
    XING("xing"),
    YOUTUBE("youtube"),
    ESTEEM("esteem"),
    STEEMIT("steemit"),
    STEEMER("steemer"),
    ODNOKLASSNIKI("odnoklassniki"),
    QZONE("qzone"),
    LINE("line"),
    SMS("sms"),
    EMAIL("email"),
    GMAIL("gmail"),
    DISCORD("discord");

    private String name;

    SocialNetwork(String name) {
        this.name = name;
    }

    /**
     * Check if an Application corresponding to this social network is installed on the device
     * Caution: if the package manager doesn't allow to list activities
     * this function will return false even if the application is installed
     */
    public boolean isInstalled(Context context) {
        // Networks without a fixed component (TWITTER, REDDIT, VIBER, STEEM, YOUTUBE, ESTEEM,
        // STEEMIT) always report false here, even when their app is present.
        if (getComponentName() == null) {
            return false;
        } else {
            Intent shareIntent = new Intent(Intent.ACTION_SEND).setType("text/plain");
            // Only activities that accept a plain-text ACTION_SEND are listed, so an app installed
            // without such a share target still counts as not installed.
            List<ResolveInfo> resolved = context.getPackageManager().queryIntentActivities(shareIntent, 0);
            if (!resolved.isEmpty()) {
                for (ResolveInfo resolveInfo : resolved) {
                    String packageName = resolveInfo.activityInfo.packageName;
                    // The match is by package alone; the activity class in the component name is
                    // not checked.
                    if (getComponentName().getPackageName().equals(packageName)) {
                        return true;
                    }
                }
            }
            return false;
        }
    }

    /**
     * Get the component name to launch the appropriate activity (and choose the correct app if there are duplicates)
     */
    public ComponentName getComponentName() {
        // A new ComponentName is built on every call; null means there is no fixed target, and
        // callers must handle it.
        switch (this) {
            case FACEBOOK:
                return new ComponentName("com.facebook.katana", "com.facebook.composer.shareintent.ImplicitShareIntentHandlerDefaultAlias");
            case WHATSAPP:
                return new ComponentName("com.whatsapp", "com.whatsapp.ContactPicker");
            case TWITTER:
                return null;
            case PINTEREST:
                return new ComponentName("com.pinterest", "com.pinterest.activity.create.PinItActivity");
            case VK:
                return new ComponentName("com.vkontakte.android", "com.vkontakte.android.SendActivity");
            case INSTAGRAM:
                return new ComponentName("com.instagram.android", "com.instagram.direct.share.handler.DirectShareHandlerActivity");
            case REDDIT:
                return null;
            case VIBER:
                return null;
            case TELEGRAM:
                return new ComponentName("org.telegram.messenger", "org.telegram.ui.LaunchActivity");
            case STEEM:
                return null;
            case TUMBLR:
                return new ComponentName("com.tumblr", "com.tumblr.creation.receiver.ShareActivity");
            case LINKEDIN:
                return new ComponentName("com.linkedin.android", "com.linkedin.android.l2m.deeplink.DeepLinkHelperActivity");
            case MESSENGER:
                return new ComponentName("com.facebook.orca", "com.facebook.messenger.intents.ShareIntentHandler");
            case SNAPCHAT:
                return new ComponentName("com.snapchat.android", "com.snapchat.android.LandingPageActivity");
            case WECHAT:
                return new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
            case XING:
                return new ComponentName("com.xing.android", "com.xing.android.share.presentation.ui.activity.GlobalShareActivity");
            case YOUTUBE:
                return null;
            case ESTEEM:
                return null;
            case STEEMIT:
                return null;
            case STEEMER:
                return new ComponentName("com.steemapp.lokisveil.steemapp", "com.steemapp.lokisveil.steemapp.MainActivity");
            case ODNOKLASSNIKI:
                return new ComponentName("ru.ok.android", "ru.ok.android.ui.activity.ChooseShareActivity");
            case QZONE:
                return new ComponentName("com.qzone", "com.qzonex.module.operation.ui.QZonePublishMoodActivity");
            case LINE:
                return new ComponentName("jp.naver.line.android", "jp.naver.line.android.activity.selectchat.SelectChatActivityLaunchActivity");
            case SMS:
                return new ComponentName("com.android.mms", "com.android.mms.ui.ComposeMessageActivity");
            case EMAIL:
                return new ComponentName("com.android.email", "com.android.email.activity.MessageCompose");
            case GMAIL:
                return new ComponentName("com.google.android.gm", "com.google.android.gm.ComposeActivityGmail");
            case DISCORD:
                return new ComponentName("com.discord", "com.discord.app.AppActivity$IncomingShare");
            default:
                return null;
        }
    }

    /**
     * Get the URL to share content to this social network
     *
     * @param link            The link to share
     * @param title           The title that needs to be used by TUMBLR (optional: can be null)
     * @param text            The text that needs to be used by TWITTER, PINTEREST, TUMBLR (optional: can be null),
     *                        or SMS.
     * @param tweetVia        The TWITTER "via" user that will be indicated in the tweet (optional: can be null)
     * @param facebookAppId   The Facebook app id that needs to be used by Facebook (optional: can be null)
     */
    public String getShareUrl(String link, String title, String text, String tweetVia, String facebookAppId) {
        String url = null;
        // Only TWITTER, REDDIT, PINTEREST, FACEBOOK, MESSENGER, TUMBLR and SMS produce a URL;
        // LINKEDIN and every other constant return null. Each part given is URL-encoded, so it
        // stays inside its own parameter.
        switch (this) {
            case LINKEDIN:
                break;
            case TWITTER:
                url = "https://twitter.com/intent/tweet?url=" + Uri.encode(link);
                // A null or empty value leaves its parameter out of the URL entirely.
                if (text != null && text.length() > 0) {
                    url += "&text=" + Uri.encode(text);
                }
                if (tweetVia != null && tweetVia.length() > 0) {
                    url += "&via=" + Uri.encode(tweetVia);
                }
                break;
            case REDDIT:
                url = "https://www.reddit.com/submit?url=" + Uri.encode(link);
                break;
            case PINTEREST:
                url = "https://pinterest.com/pin/create/button/?url=" + Uri.encode(link);
                if (text != null && text.length() > 0) {
                    url += "&description=" + Uri.encode(text);
                }
                break;
            case FACEBOOK:
            case MESSENGER:
                // A non-empty app id selects the share dialog endpoint; null or "" falls back to
                // sharer.php. MESSENGER builds the same URL as FACEBOOK.
                if (facebookAppId != null && !"".equals(facebookAppId)) {
                    url = "https://www.facebook.com/dialog/share?app_id=" + facebookAppId + "&display=popup&href=" + Uri.encode(link);
                } else {
                    url = "https://www.facebook.com/sharer/sharer.php?u=" + Uri.encode(link);
                }
                break;
            case TUMBLR:
                url = "https://www.tumblr.com/share?data-content=" + Uri.encode(link);
                if (title != null && title.length() > 0) {
                    url = url + "&data-title=" + Uri.encode(title);
                }
                if (text != null && text.length() > 0) {
                    url = url + "&data-caption=" + Uri.encode(text);
                }
                break;
            case SMS:
                // The sms: URI names no recipient and carries only a body.
                url = "sms:?body=" + (text != null ? Uri.encode(text) : "");
                break;
        }
        return url;
    }

    public String getName() {
        return name;
    }

}
