package com.tencent.mm.sdk.openapi;

/** Stand-in for the WeChat SDK's share request: a message to share into a scene (0 chat, 1 moments). */
public class SendMessageToWX {

    public static class Req extends BaseReq {

        public static final int TYPE = 2;

        public WXMediaMessage message;
        public int scene;

        @Override
        public int getType() {
            return TYPE;
        }
    }
}
