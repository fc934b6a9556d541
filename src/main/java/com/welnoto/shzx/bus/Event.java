package com.welnoto.shzx.bus;

import com.welnoto.shzx.model.NewsFlashMode;

/**
 * The events posted on RxBus.
 */
public class Event {

    /** Closes the screens that listen for it. */
    public static class Close {
    }

    /** Asks a profile screen to reload; carries the id that changed. */
    public static class Update {
        public final int id;

        public Update(int id) {
            this.id = id;
        }
    }

    /** Hands an item to share to the screen that listens. */
    public static class ApplyContent {
        public final Object mObject;

        public ApplyContent(Object object) {
            this.mObject = object;
        }
    }

    public static class NewsContent {
        public final NewsFlashMode.Flash flash;

        public NewsContent(NewsFlashMode.Flash flash) {
            this.flash = flash;
        }
    }

    /** The app came back to the foreground. */
    public static class BackgroundToForeground {
    }

    /** A WeChat payment succeeded. */
    public static class PayMessage {
    }

    /** The gold balance changed. */
    public static class PayGoldDou {
    }
}
