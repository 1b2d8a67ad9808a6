package com.selterel.tga.clean.interaction.acceptinteractlist;

import com.selterel.basedomain.biz.InteractUseCase;
import com.selterel.basedomain.repository.PersonalRepository;
import com.selterel.basedomain.xutils.DbUtils;

/**
 * Fills the invites page's injected fields (what dagger generates for it).
 */
public final class AcceptInteractListFragment_MembersInjector {

    private AcceptInteractListFragment_MembersInjector() {
    }

    public static void injectMembers(AcceptInteractListFragment instance, CommentListAdapter presenter, InteractUseCase bizService,
                                     PersonalRepository userRepository, DbUtils db) {
        instance.presenter = presenter;
        instance.bizService = bizService;
        instance.userRepository = userRepository;
        instance.db = db;
    }
}
