package buttons

/**
 * The label of PaymentScreenContent's auto-renewal button (its default kind, whose ClickHandler switches
 * auto-renewal off); this holder is in no first-commit file: the first commit's label "Отключить автопродление"
 * (DialogAction.DISABLE_RENEWAL_ACTION, under the key of its holder SubscriptionLambdas.disableLambda) in the
 * button's row.
 */
object ComposableLambdas {
    @JvmField
    val BUTTON_CONTENT = l3.g_2({ _: Any?, composer: Any?, _: Any? -> app.settings.DialogAction.DISABLE_RENEWAL_ACTION.invoke(composer, 0) }, false, 496230612)
}
