package app.screens

/**
 * The plan chosen on the paywall, as the first commit's payment summary (PaymentScreenContent) reads it: its
 * price in roubles and whether it renews yearly (else monthly); ViewModelAction kind 0's payment request reads its
 * [id], the tariff's. The class is in no first-commit file.
 */
class CameraInfo(@JvmField val price: Int, val isYearly: Boolean, val id: String)
