package com.selterel.livecore.domain.usecase.medal;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selterel.livearch.rx.SafeSubscriber;
import com.selterel.livearch.usecase.UseCaseCallback;
import com.selterel.livecore.domain.usecase.callback.ResultCallback;

/**
 * The answer of a medal change ({code, message}) as the ResultCallback hears it.
 */
final class MedalResults {

    private MedalResults() {
    }

    static SafeSubscriber<String> subscriber(final UseCaseCallback callback) {
        return new SafeSubscriber<String>() {
            @Override
            public void onSafeNext(String body) {
                JsonObject root = JsonParser.parseString(body).getAsJsonObject();
                JsonElement msg = root.get("message");
                ((ResultCallback) callback).onResult(root.get("code").getAsInt() == 0, msg == null ? null : msg.getAsString());
            }

            @Override
            public void onSafeError(Throwable throwable) {
                ((ResultCallback) callback).onResult(false, null);
            }
        };
    }
}
