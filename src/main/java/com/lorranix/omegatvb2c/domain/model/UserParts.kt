package com.lorranix.omegatvb2c.domain.model

/** The account holder's gender as the profile gives it (2 is female, anything else male). */
enum class Gender {
    MALE,
    FEMALE;

    companion object {
        fun fromCode(code: Int): Gender = if (code == 2) FEMALE else MALE
    }
}

/** One balance operation: the sum added and the balance before and after, at datetime. */
data class MoneyTransactions(
    val addSum: Float,
    val beforeSum: Float,
    val afterSum: Float,
    val datetime: String
)

/**
 * A promotion on the account, e.g. "gift_tariff": the day of the promotion it is on and how
 * many days it lasts.
 */
data class Promotion(
    val type: String,
    val day: Int,
    val durationDays: Int
) {
    /** Days of the promotion still to go. */
    val daysLeft: Int
        get() = (durationDays - day).coerceAtLeast(0)
}

/** Payment offers open to the account: the first month for one hryvnia. */
data class PaymentPromotion(
    val firstPaymentOneHryvnia: Boolean
)
