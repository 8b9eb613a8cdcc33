/*
 * Subscription state where isPremium is a non-null string and every other field may be null. Being
 * a plain class, not a data class, it gets no generated equals, copy or toString.
 */
package com.zalbera.zalbera.models

class UserPremiumStatut (
    val isPremium: String,
    val original_transaction_id: String?,
    val expires_date: String?,
    val expires_date_ms: String?,
    val premiumType: String?,
    val stripeCustomerID: String?,
    val expireDate: String?,
    val cancelAtPeriodEnd: Boolean?,
    val canceledAt: String?,
)
