/*
 * Holds one nullable id; equality and hashing follow that id.
 */
package com.calrotix.app.data.remote

data class AccountSessionTag(val id: String?)
