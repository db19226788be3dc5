package app.screens

/**
 * The plan chosen on the paywall, as the first commit's payment summary (PaymentScreenContent) reads it: its
 * price in roubles and whether it renews yearly (else monthly). The class is in no first-commit file.
 */
class CameraInfo(@JvmField val price: Int, val isYearly: Boolean)
