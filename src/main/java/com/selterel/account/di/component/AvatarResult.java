package com.selterel.account.di.component;

/**
 * The component an account screen is built with (DaggerActiviy's type parameter).
 */
public interface AvatarResult {
}
