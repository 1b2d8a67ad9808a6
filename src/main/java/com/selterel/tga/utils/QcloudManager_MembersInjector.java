/*
 * Dagger members injector that sets QcloudManager's package-visible getUploadSignUseCase field
 * from a provider. The QcloudManager constructor does not take this dependency, so an instance
 * made via getInstance or new keeps the field null until injectMembers is run on it.
 */
package com.selterel.tga.utils;

import com.selterel.basedomain.biz.GetUploadSignUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QcloudManager_MembersInjector implements MembersInjector<QcloudManager> {
    private final Provider<GetUploadSignUseCase> getUploadSignUseCaseProvider;

    public QcloudManager_MembersInjector(Provider<GetUploadSignUseCase> getUploadSignUseCaseProvider) {
        assert getUploadSignUseCaseProvider != null;
        this.getUploadSignUseCaseProvider = getUploadSignUseCaseProvider;
    }

    @Override
    public void injectMembers(QcloudManager instance) {
        // Rejects null explicitly, so the error names the cause instead of appearing as a bare
        // field access failure.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.getUploadSignUseCase = getUploadSignUseCaseProvider.get();
    }

    public static MembersInjector<QcloudManager> create(Provider<GetUploadSignUseCase> getUploadSignUseCaseProvider) {
        return new QcloudManager_MembersInjector(getUploadSignUseCaseProvider);
    }
}
