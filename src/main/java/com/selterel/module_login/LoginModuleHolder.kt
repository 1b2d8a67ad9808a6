/*
 * Declares an empty object in the login module package.
 */
package com.selterel.module_login

object LoginModuleHolder
