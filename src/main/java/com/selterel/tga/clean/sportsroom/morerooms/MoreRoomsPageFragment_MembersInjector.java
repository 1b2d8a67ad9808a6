package com.selterel.tga.clean.sportsroom.morerooms;

/**
 * Sets the more-rooms pages' package-private presenter, as Dagger's generated injectors do.
 */
public final class MoreRoomsPageFragment_MembersInjector {

    public static void injectPresenter(MoreRoomsPageFragment instance, RoomListPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectPresenter(AwesomeRoomsPageFragment instance, RoomListPresenter presenter) {
        instance.presenter = presenter;
    }
}
