package com.selterel.basedata.repository.user.remote;

public class UserDataRepository {
}
