package com.lorranix.omegatv.auth.domain.recaptcha;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Executor;

/**
 * The captcha task of a disabled captcha: already finished, successful, with an empty token.
 */
public final class DisabledTask extends Task<String> {

    private final Task<String> done = Tasks.forResult("");

    @Override
    public boolean isComplete() {
        return true;
    }

    @Override
    public boolean isSuccessful() {
        return true;
    }

    @Override
    public boolean isCanceled() {
        return false;
    }

    @Override
    public String getResult() {
        return "";
    }

    @Override
    public <X extends Throwable> String getResult(@NonNull Class<X> exceptionType) throws X {
        return "";
    }

    @Nullable
    @Override
    public Exception getException() {
        return null;
    }

    @NonNull
    @Override
    public Task<String> addOnSuccessListener(@NonNull OnSuccessListener<? super String> listener) {
        done.addOnSuccessListener(listener);
        return this;
    }

    @NonNull
    @Override
    public Task<String> addOnSuccessListener(@NonNull Executor executor, @NonNull OnSuccessListener<? super String> listener) {
        done.addOnSuccessListener(executor, listener);
        return this;
    }

    @NonNull
    @Override
    public Task<String> addOnSuccessListener(@NonNull Activity activity, @NonNull OnSuccessListener<? super String> listener) {
        done.addOnSuccessListener(activity, listener);
        return this;
    }

    @NonNull
    @Override
    public Task<String> addOnFailureListener(@NonNull OnFailureListener listener) {
        return this;
    }

    @NonNull
    @Override
    public Task<String> addOnFailureListener(@NonNull Executor executor, @NonNull OnFailureListener listener) {
        return this;
    }

    @NonNull
    @Override
    public Task<String> addOnFailureListener(@NonNull Activity activity, @NonNull OnFailureListener listener) {
        return this;
    }
}
