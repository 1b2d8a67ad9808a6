package com.selterel.basedomain.user;

public interface IUser {
}
