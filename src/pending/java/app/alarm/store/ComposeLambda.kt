/*
 * Packs many small two-argument functions into one object, with the body picked by the integer
 * kind fixed at construction. The captured values first and second are cast to whatever types that
 * kind expects, and the two invoke arguments are the call-time inputs. For most composable kinds
 * these are a Composer and a changed-flags Int; the measuring kinds take a SubcomposeMeasureScope
 * and Constraints, and the menu kind takes a MenuBuilderScope and a Context. Many kinds just
 * forward their captured pair to another composable with updateChangedFlags(1) or (49). Kind 1
 * creates a kind-2 instance to wrap its content, so those two run as a pair. Kind 6 measures and
 * places a vertical lazy list, and kind 14 fills a text context menu.
 */
package app.alarm.store

import app.camera.SwitchingCallback
import ac.FileComposables
import ah.ScreenController
import android.app.RemoteAction
import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.view.textclassifier.TextClassification
import b0.RememberEventDispatcher
import b2.Logger
import app.camera3.MediaComposables
import be.ContentHosts
import app.compose.effects.CallbackLambda
import photo.ui.BoxWithConstraintsScopeImpl
import c3.MutableVector
import c5.TextRange
import c5.TextRangeKt
import c5.TextStyleSpec
import e2.LazyListItemProviderImpl
import e2.LazyListMeasureResult
import e2.LazyListMeasureSpec
import e2.LazyListMeasuredItem
import e2.LazyListMeasuredItemProvider
import e3.SlotGroup
import f2.CachedItemContent
import f2.Interval
import f2.ItemContentScope
import f2.LazyLayoutItemContentFactory
import f2.LazyLayoutMeasureScopeImpl
import f2.LazyLayoutNearestRangeState
import f2.LazyLayoutUtils
import f2.PinnedItem
import app.font.LayoutComposables
import java.io.File
import java.util.NoSuchElementException
import k2.TextMenuItems
import kotlin.jvm.internal.Ref
import app.holder.MenuBuilderScope
import app.core.ComposableLambdaImpl
import l4.Candidate
import le.CoroutineScope
import m2.ContextMenuSession
import m2.TextClassificationItem
import m2.TextContextMenuData
import app.dispatch2.ContextMenuComposables
import app.dispatch2.DataFunctionReference
import app.dispatch2.MenuIconPainter
import o3.ContentOwner
import o5.Constraints
import o5.ConstraintsKt
import o5.OffsetMath
import app.photo.model.SnapshotAccess
import p4.MeasurePolicy
import p4.SubcomposeMeasureScope
import q2.TextContextMenuDataProvider
import r3.Modifier
import s1.IntListKt
import s1.MutableIntList
import u2.ClassificationResult
import u2.TextClassificationCache
import u2.TextClassificationLocals
import u2.TextSelectionController
import app.animation.AnimatedFloatHolder
import app.billing.AppUtilsKt
import app.crash.PlacementLambda
import app.overscroll.ScrollableChecks
import x3.TimeEvent
import app.vision.GameScreensKt
import y1.ItemRenderer
import y1.RenderItem
import app.slider.ActionItem
import app.slider.ActionRenderer
import app.slider.ButtonComposables
import app.slider.CallbackItem
import app.slider.CallbackRenderer
import camera.session.Orientation
import camera.session.PointerInputResultHolder
import app.ui.screens.FlowSource

/**
 * Composable, measure and menu lambdas that share one class; [kind] selects the body.
 */
class ComposeLambda : Function2<Any?, Any?, Any?> {
    /**
     * Chooses the branch of invoke. Values 0 through 22 have their own branches, and any other
     * value falls through to the ScreenController branch at the end.
     */
    @JvmField
    val kind: Int
    /**
     * Captured inputs whose types depend on kind; a kind paired with the wrong value types fails
     * with ClassCastException at the first cast in invoke.
     */
    @JvmField
    val first: Any?
    @JvmField
    val second: Any?

    constructor(first: Any?, kind: Int, second: Any?) {
        // Argument order here is (first, kind, second); kind 1 uses this form to build its kind-2
        // wrapper around the content and the constraints scope.
        this.first = first
        this.kind = kind
        this.second = second
    }

    /**
     * Takes kind last; the leading Int is not stored. Both constructors assign all three fields,
     * so an instance behaves the same whichever one built it.
     */
    constructor(ignore: Int, first: Any?, second: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    /**
     * Kind 16. The TimeEvent's packedValue holds two raw float bit patterns, x in the high 32 bits
     * and y in the low 32 bits, and each is added to its float state. For example, a high half
     * holding 2.0f and a low half holding -1.5f move states at 10 and 4 to 12 and 2.5.
     */
    private fun offsetBy(p0: Any?, p1: Any?): Any {
        val addPathX = first as SnapshotMutableFloatStateImpl
        val addPathY = second as SnapshotMutableFloatStateImpl
        val dimension = p0 as Candidate
        val point = p1 as TimeEvent
        val screens = GameScreensKt.items
        val currentX = addPathX.g()
        // Each current value is read before the write so that the delta accumulates onto it rather
        // than replacing it.
        addPathX.h(Float.fromBits((point.packedValue shr 32).toInt()) + currentX)
        val currentY = addPathY.g()
        addPathY.h(Float.fromBits((point.packedValue and 0xffffffffL).toInt()) + currentY)
        return Unit
    }

    /**
     * Kind 18. Renders the captured ActionItem with the captured renderer. The incoming changed
     * Int is not forwarded; updateChangedFlags(1) is passed instead, the same as in the other
     * forwarding branches that use 1.
     */
    private fun runAction(p0: Any?, p1: Any?): Any {
        val renderer = first as ActionRenderer
        val item = second as ActionItem
        val composer = p0 as Composer
        p1 as Int
        renderer.render(item, composer, ComposeRuntime.updateChangedFlags(1))
        return Unit
    }

    /**
     * Kind 19. Same shape as runAction, but for the callback renderer and item pair.
     */
    private fun runCallback(p0: Any?, p1: Any?): Any {
        val renderer = first as CallbackRenderer
        val item = second as CallbackItem
        val composer = p0 as Composer
        p1 as Int
        renderer.render(item, composer, ComposeRuntime.updateChangedFlags(1))
        return Unit
    }

    /**
     * Kind 17. Same shape again, but for the ItemRenderer and RenderItem pair.
     */
    private fun runEffect(p0: Any?, p1: Any?): Any {
        val renderer = first as ItemRenderer
        val item = second as RenderItem
        val composer = p0 as Composer
        p1 as Int
        renderer.render(item, composer, ComposeRuntime.updateChangedFlags(1))
        return Unit
    }

    /**
     * Kind 15. Hands the two captured no-argument callbacks to MathUtils.actionButtons in the
     * order first, second, so swapping the constructor arguments swaps which callback each button
     * position receives.
     */
    private fun runSetup(p0: Any?, p1: Any?): Any {
        val firstAction = first as () -> Unit
        val secondAction = second as () -> Unit
        val composer = p0 as Composer
        p1 as Int
        MathUtils.actionButtons(firstAction, secondAction, composer, ComposeRuntime.updateChangedFlags(1))
        return Unit
    }

    /**
     * Kind 20. Forwards a captured text style and content lambda to
     * ButtonComposables.provideTextStyle.
     */
    private fun provideTextStyle(p0: Any?, p1: Any?): Any {
        val style = first as TextStyleSpec
        val content = second as ComposableLambdaImpl
        val composer = p0 as Composer
        p1 as Int
        ButtonComposables.provideTextStyle(style, content, composer, ComposeRuntime.updateChangedFlags(1))
        return Unit
    }

    /**
     * Kind 21. The FloatRef keeps the last applied value and p0 is the new target. Only the
     * difference is offered to springEffect.consume, and whatever it returns is added back onto
     * the stored value. For example, with element 3, target 10 and consume returning 5, element
     * becomes 8; if consume returns the whole 7, element reaches 10.
     */
    private fun animateValue(p0: Any?, p1: Any?): Any {
        val storedSpring = first as Ref.FloatRef
        val springEffect = second as PointerInputResultHolder
        val targetValue = p0 as Float
        p1 as Float
        val currentValue = storedSpring.element
        storedSpring.element = springEffect.consume(targetValue - currentValue) + currentValue
        return Unit
    }

    /**
     * Kind 22. Forwards the captured FlowSource and string to AppUtilsKt.valueText.
     */
    private fun bindText(p0: Any?, p1: Any?): Any {
        val source = first as FlowSource
        val text = second as String
        val composer = p0 as Composer
        p1 as Int
        AppUtilsKt.valueText(source, text, composer, ComposeRuntime.updateChangedFlags(1))
        return Unit
    }

    /**
     * Dispatches on kind. The casts inside each branch are unchecked against the generic types, so
     * a wrong pairing of kind and captured values shows up as a cast failure in that branch.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p0: Any?, p1: Any?): Any? {
        // Read once per call; kinds 5 and 10 compare the value returned by composer.M() against it
        // to decide whether their remembered object must be created.
        val empty = ComposerDefaults.empty
        return when (kind) {
            0 -> {
                // Releases or forgets a slot value while its group is removed.
                val dispatcher = first as RememberEventDispatcher
                // p0 is the slot index and p1 the slot value. The order of the type tests matters:
                // lifecycle callbacks are handled first, ReusableRememberObserver values are left
                // in place, and a value matching none of the four types is ignored.
                val slotGroup = second as SlotGroup
                val slotIndex = p0 as Int
                // A lifecycle callback is appended to the dispatcher's f vector and is not removed
                // from the slot group here.
                if (p1 is ComposeNodeLifecycleCallback) {
                    (dispatcher.f as MutableVector<Any?>).c(p1)
                } else if (p1 !is ReusableRememberObserver) {
                    // Holders and recompose scopes are removed from the slot group at slotIndex
                    // before they are notified, so the group no longer holds them when
                    // dispatcher.e or p1.d() runs.
                    if (p1 is RememberObserverHolder) {
                        ComposeRuntime.removeData(slotGroup, slotIndex, p1)
                        dispatcher.e(p1)
                    } else if (p1 is RecomposeScopeImpl) {
                        ComposeRuntime.removeData(slotGroup, slotIndex, p1)
                        p1.d()
                    }
                }
                Unit
            }

            1 -> {
                // Kind 1. Wraps the incoming constraints in a BoxWithConstraintsScopeImpl so the
                // content can read them, then passes the content through scope.V under the Unit
                // slot id. The result, together with the raw constraints value, goes to
                // measurePolicy.d, whose return value becomes the branch result.
                val measurePolicy = first as MeasurePolicy
                val content = second as ComposableLambdaImpl
                val scope = p0 as SubcomposeMeasureScope
                val constraints = p1 as Constraints
                val constraintsValue = constraints.a
                val boxScope = BoxWithConstraintsScopeImpl(scope, constraintsValue)
                // The kind-2 instance captures content and boxScope, and it is wrapped in a
                // ComposableLambdaImpl with the fixed key shown and the flag true before scope.V
                // receives it.
                val contentLambda = ComposeLambda(content, 2, boxScope)
                measurePolicy.d(
                    scope,
                    scope.V(Unit, ComposableLambdaImpl(contentLambda, true, -431986394)),
                    constraints.a
                )
            }

            2 -> {
                // Kind 2. Bit 0 of changed, and whether the low two bits differ from 2, are passed
                // to composer.P. On true, the content runs with boxScope and flags 0; otherwise
                // only composer.S() runs. For example, changed = 2 gives arguments (0, false),
                // while changed = 1 gives (1, true).
                val content = first as ComposableLambdaImpl
                val boxScope = second as BoxWithConstraintsScopeImpl
                val composer = p0 as Composer
                val changed = p1 as Int
                if (composer.P(changed and 1, (changed and 3) != 2)) {
                    content.invoke(boxScope, composer, Integer.valueOf(0))
                } else {
                    composer.S()
                }
                Unit
            }

            3 -> {
                // Kind 3. Forwards a Uri and a callback to MediaComposables.uriContent.
                val uri = first as Uri
                val action = second as () -> Unit
                val composer = p0 as Composer
                p1 as Int
                MediaComposables.uriContent(uri, action, composer, ComposeRuntime.updateChangedFlags(1))
                Unit
            }

            4 -> {
                // Kind 4. Passes updateChangedFlags(49) rather than 1; kinds 12 and 13 do the
                // same.
                val file = first as File
                val modifier = second as Modifier
                val composer = p0 as Composer
                p1 as Int
                FileComposables.fileContent(file, modifier, composer, ComposeRuntime.updateChangedFlags(49))
                Unit
            }

            5 -> {
                // Kind 5. The index stored in cachedContent.c is reused only while it is below
                // itemProvider.c() and the key at that index still equals this content's key.
                // Otherwise the index is looked up again from the key. A found index is written
                // back so the next composition starts from it, while -1 leaves the stored index
                // unchanged. For example, with a stored index of 5 and the item moved to 7, the
                // check at 5 fails, the lookup returns 7, and 7 is stored.
                val contentFactory = first as LazyLayoutItemContentFactory
                val cachedContent = second as CachedItemContent
                val key = cachedContent.a
                val composer = p0 as Composer
                val changed = p1 as Int
                if (composer.P(changed and 1, (changed and 3) != 2)) {
                    val itemProvider = contentFactory.b.invoke() as LazyListItemProviderImpl
                    var index = cachedContent.c
                    if (index >= itemProvider.c() || !itemProvider.d(index).equals(key)) {
                        index = itemProvider.d.j(key)
                        if (index != -1) {
                            cachedContent.c = index
                        }
                    }
                    // Both outcomes make a matching composer.X and composer.p(false) pair with
                    // different keys; only the found-index path renders the item through
                    // skippableItem, passing contentFactory.a and the key.
                    if (index != -1) {
                        composer.X(-1664741271)
                        LazyLayoutUtils.skippableItem(itemProvider, contentFactory.a, index, key, composer, 0)
                        composer.p(false)
                    } else {
                        composer.X(-1664505826)
                        composer.p(false)
                    }
                    // The SwitchingCallback is rebuilt only when composer.h(cachedContent) reports
                    // a change or the remembered slot still holds the empty value. It is then
                    // stored with composer.h0 and handed to disposableEffect keyed on the item
                    // key.
                    val contentChanged = composer.h(cachedContent)
                    var effect = composer.M()
                    if (contentChanged || effect == empty) {
                        effect = SwitchingCallback(12, cachedContent)
                        composer.h0(effect)
                    }
                    ComposeRuntime.disposableEffect(key, effect as Function1<Any?, Any?>, composer)
                } else {
                    composer.S()
                }
                Unit
            }

            6 -> {
                // Measures a vertical lazy list and returns its measure result.
                val isZeroOffset = OffsetMath.areEqual(0L, 0L)
                val contentFactory = first as LazyLayoutItemContentFactory
                val spec = second as LazyListMeasureSpec
                val scope = p0 as SubcomposeMeasureScope
                val constraints = p1 as Constraints
                // This scope is shared by the measured-item provider, the arrangement call and the
                // final result, so every item in this pass is measured through the same wrapper.
                val measureScope = LazyLayoutMeasureScopeImpl(contentFactory, scope)
                val containerConstraints = constraints.a
                val verticalArrangement = spec.verticalArrangement
                val contentPadding = spec.contentPadding
                val state = spec.state
                state.t.value
                // True if either state.b or scope.R() is true. Later, combined with scope.R(), it
                // decides where the pending scroll amount is read from, and it is passed on to the
                // item animator.
                val hasLookaheadOccurred = state.b || scope.R()
                // The container constraints are checked for the vertical orientation before any
                // padding is subtracted from them.
                ScrollableChecks.checkScrollableContainerConstraints(containerConstraints, Orientation.Vertical)
                // Start and end padding depend on layout direction, and beforeContentPadding comes
                // from contentPadding.c(). The total vertical padding is contentPadding.a() plus
                // before, so afterContentPadding is just the a() value. For example, before 8 and
                // a() 16 give totalVerticalPadding 24 and afterContentPadding 16.
                val startPadding = scope.g0(contentPadding.d(scope.layoutDirection))
                val endPadding = scope.g0(contentPadding.b(scope.layoutDirection))
                val beforeContentPadding = scope.g0(contentPadding.c())
                val totalVerticalPadding = scope.g0(contentPadding.a()) + beforeContentPadding
                val totalHorizontalPadding = endPadding + startPadding
                val afterContentPadding = totalVerticalPadding - beforeContentPadding
                // The padding totals are negated and applied to the container constraints through
                // ConstraintsKt.i, producing the constraints used for every child and for the
                // layout size.
                val contentConstraints =
                    ConstraintsKt.i(-totalHorizontalPadding, -totalVerticalPadding, containerConstraints)
                val itemProvider = spec.itemProviderLambda.invoke() as LazyListItemProviderImpl
                val itemScope = itemProvider.c
                val maxWidth = Constraints.h(contentConstraints)
                val maxHeight = Constraints.g(contentConstraints)
                // These writes into the item provider's scope happen before any
                // measuredItemProvider.a call in this pass.
                itemScope.a.h(maxWidth)
                itemScope.b.h(maxHeight)
                // A null arrangement is reported through Logger.throwIllegalStateForNull, because
                // this branch lays items out only along the vertical axis.
                if (verticalArrangement == null) {
                    Logger.throwIllegalStateForNull("null verticalArrangement when isVertical == true")
                }
                // Spacing may be negative. A negative value lowers minOffsetWithSpacing below, and
                // it also turns on the loop that re-picks the first item after placement.
                val spaceBetweenItems = scope.g0(verticalArrangement.a())
                val itemsCount = itemProvider.c()
                // Viewport length minus padding; for example, a max height of 800 with 24 of
                // vertical padding leaves 776.
                val mainAxisAvailableSize = Constraints.g(containerConstraints) - totalVerticalPadding
                val horizontalAlignment = spec.horizontalAlignment
                // The second-to-last argument packs start padding into the high 32 bits and before
                // padding into the low 32 bits; for example, start 4 and before 8 give
                // 0x0000000400000008.
                val measuredItemProvider = LazyListMeasuredItemProvider(
                    contentConstraints,
                    itemProvider,
                    measureScope,
                    itemsCount,
                    spaceBetweenItems,
                    horizontalAlignment,
                    beforeContentPadding,
                    afterContentPadding,
                    (startPadding.toLong() shl 32) or (beforeContentPadding.toLong() and 0xffffffffL),
                    spec.state
                )
                // The scroll-position reads and writes below run between makeCurrentNonObservable
                // and restoreNonObservable. The finally block puts the previous snapshot and read
                // observer back even if the key lookup throws.
                val snapshot = SnapshotAccess.currentSnapshot()
                val readObserver = if (snapshot != null) snapshot.e() else null
                val previousSnapshot = SnapshotAccess.makeCurrentNonObservable(snapshot)
                var firstItemIndex: Int
                var firstItemScrollOffset: Int
                try {
                    val scrollPosition = state.e
                    val previousIndex = (scrollPosition.b as SnapshotMutableIntStateImpl).g()
                    // The stored first visible index and the key held in scrollPosition.d go to
                    // findIndexByKey, and a different result is written back into the same index
                    // state.
                    firstItemIndex = LazyLayoutUtils.findIndexByKey(previousIndex, itemProvider, scrollPosition.d)
                    if (previousIndex != firstItemIndex) {
                        (scrollPosition.b as SnapshotMutableIntStateImpl).h(firstItemIndex)
                        val nearestRange = scrollPosition.e as LazyLayoutNearestRangeState
                        // Updated only when the previous index differs from the one last recorded.
                        // The window starts at the previous index rounded down to a multiple of 30
                        // and spans from 100 before that start, floored at 0, up to 130 after it.
                        // For example, 75 gives start 60 and range 0 until 190, while 250 gives
                        // 240 and 140 until 370.
                        if (previousIndex != nearestRange.Y) {
                            nearestRange.Y = previousIndex
                            val windowStart = previousIndex / 30 * 30
                            val range = Math.max(windowStart - 100, 0) until windowStart + 130
                            nearestRange.X.value = range
                        }
                    }
                    // The first item's scroll offset is read inside the same non-observable block
                    // as the index.
                    firstItemScrollOffset = (scrollPosition.c as SnapshotMutableIntStateImpl).g()
                } finally {
                    SnapshotAccess.restoreNonObservable(snapshot, previousSnapshot, readObserver)
                }
                // The pinned index list stays empty unless beyond-bounds intervals exist or some
                // item is pinned, which skips all the lookups below in the common case.
                val pinnedItems = state.s
                val beyondBoundsInfo = state.p
                val beyondBoundsIntervals = beyondBoundsInfo.a
                val hasBeyondBoundsItems = beyondBoundsIntervals.Z != 0
                val pinnedIndices: List<Int>
                if (!hasBeyondBoundsItems && pinnedItems.X.isEmpty()) {
                    pinnedIndices = emptyList()
                } else {
                    val indices = ArrayList<Int>()
                    pinnedIndices = indices
                    val beyondBoundsRange: IntRange
                    // The beyond-bounds range runs from the smallest interval start to the largest
                    // interval end, capped at the last item index. For example, intervals 3..5 and
                    // 10..12 over 11 items give 3..10. A negative minimum is reported through
                    // Logger.throwIllegalArgument.
                    if (beyondBoundsInfo.a.Z != 0) {
                        val intervalCount = beyondBoundsIntervals.Z
                        if (intervalCount == 0) {
                            throw NoSuchElementException("MutableVector is empty.")
                        }
                        val intervals = beyondBoundsIntervals.X
                        var minIndex = (intervals[0] as Interval).a
                        for (i in 0 until intervalCount) {
                            val start = (intervals[i] as Interval).a
                            if (start < minIndex) {
                                minIndex = start
                            }
                        }
                        if (minIndex < 0) {
                            Logger.throwIllegalArgument("negative minIndex")
                        }
                        val endCount = beyondBoundsIntervals.Z
                        if (endCount == 0) {
                            throw NoSuchElementException("MutableVector is empty.")
                        }
                        val endIntervals = beyondBoundsIntervals.X
                        var maxIndex = (endIntervals[0] as Interval).b
                        for (i in 0 until endCount) {
                            val end = (endIntervals[i] as Interval).b
                            if (end > maxIndex) {
                                maxIndex = end
                            }
                        }
                        val lastIndex = Math.min(maxIndex, itemProvider.c() - 1)
                        beyondBoundsRange = IntRange(minIndex, lastIndex)
                    } else {
                        beyondBoundsRange = IntRange.EMPTY
                    }
                    // Pinned items are resolved by key and kept only if they fall outside the
                    // beyond-bounds range and inside [0, itemCount); the whole range is appended
                    // afterwards. For example, range 3..10 with pinned indices 1 and 5 gives [1,
                    // 3, 4, …, 10], with no duplicate 5.
                    val pinnedCount = pinnedItems.X.size
                    for (i in 0 until pinnedCount) {
                        val pinnedItem = pinnedItems.get(i) as PinnedItem
                        val key = pinnedItem.a
                        val index = LazyLayoutUtils.findIndexByKey(pinnedItem.c, itemProvider, key)
                        val rangeStart = beyondBoundsRange.first
                        if ((index > beyondBoundsRange.last || rangeStart > index) && index >= 0 && index < itemProvider.c()) {
                            indices.add(index)
                        }
                    }
                    var rangeIndex = beyondBoundsRange.first
                    val rangeEnd = beyondBoundsRange.last
                    if (rangeIndex <= rangeEnd) {
                        while (true) {
                            indices.add(rangeIndex)
                            if (rangeIndex == rangeEnd) {
                                break
                            }
                            rangeIndex++
                        }
                    }
                }
                // When this pass is not lookahead but a lookahead has happened, the scroll amount
                // comes from the AnimatedFloatHolder reached through state.x.Z; otherwise it comes
                // from state.h.
                val scrollToBeConsumed = if (!scope.R() && hasLookaheadOccurred) {
                    ((state.x.Z as AnimatedFloatHolder).valueState.value as Number).toFloat()
                } else {
                    state.h
                }
                val itemAnimator = state.o
                val isLookingAhead = scope.R()
                val coroutineScope = spec.coroutineScope
                val placementInvalidator = state.w
                val stickyItemsPlacement = spec.stickyItemsPlacement
                val skipItemAnimation = state.i
                // Both padding values must be non-negative, because they are used directly as
                // offsets from the viewport edges below.
                if (beforeContentPadding < 0) {
                    Logger.throwIllegalArgument("invalid beforeContentPadding")
                }
                if (afterContentPadding < 0) {
                    Logger.throwIllegalArgument("invalid afterContentPadding")
                }
                val itemProviderRef = measuredItemProvider.b
                val result: LazyListMeasureResult
                // Only the non-empty case measures items; a zero item count takes the short path
                // at the end, which still calls the animator and builds a result.
                if (itemsCount > 0) {
                    // A stored index past the end is clamped to the last item with offset 0; for
                    // example, index 14 with 10 items becomes 9.
                    if (firstItemIndex >= itemsCount) {
                        firstItemIndex = itemsCount - 1
                        firstItemScrollOffset = 0
                    }
                    // A positive scroll moves content up, so it is subtracted from the offset. If
                    // that would go above item 0, the overshoot is taken back out of scrollDelta.
                    // For example, offset 20 and scroll 50.4 give delta 50 and offset -30; at
                    // index 0 the delta becomes 20 and the offset 0.
                    var scrollDelta = Math.round(scrollToBeConsumed)
                    var scrolledOffset = firstItemScrollOffset - scrollDelta
                    if (firstItemIndex == 0 && scrolledOffset < 0) {
                        scrollDelta += scrolledOffset
                        scrolledOffset = 0
                    }
                    val visibleItems = ArrayDeque<LazyListMeasuredItem>()
                    // minOffset starts at minus the before padding, and only negative spacing
                    // lowers it further; for example, before 8 and spacing -4 give -12.
                    var minOffset = -beforeContentPadding
                    val minOffsetWithSpacing = minOffset + (if (spaceBetweenItems < 0) spaceBetweenItems else 0)
                    // While the start offset is still negative and earlier items exist, the
                    // previous item is measured, prepended, and its size added. For example,
                    // offset -30 at index 5 with a 100-high item moves to index 4 and offset 70.
                    var currentOffset = scrolledOffset + minOffsetWithSpacing
                    var maxCrossAxis = 0
                    var childConstraints: Long
                    while (true) {
                        childConstraints = measuredItemProvider.d
                        if (currentOffset >= 0 || firstItemIndex <= 0) {
                            break
                        }
                        firstItemIndex--
                        val measuredItem = measuredItemProvider.a(firstItemIndex, childConstraints)
                        visibleItems.add(0, measuredItem)
                        maxCrossAxis = Math.max(maxCrossAxis, measuredItem.m)
                        currentOffset += measuredItem.l
                    }
                    // Reached only when index 0 was hit while still short; the excess comes out of
                    // scrollDelta so the reported consumption matches the clamped position.
                    if (currentOffset < minOffsetWithSpacing) {
                        scrollDelta -= minOffsetWithSpacing - currentOffset
                        currentOffset = minOffsetWithSpacing
                    }
                    var currentFirstItemScrollOffset = currentOffset - minOffsetWithSpacing
                    // The main-axis limit is the available size plus after padding, floored at 0
                    // so that a negative sum cannot make every item count as past the end.
                    val maxOffset = mainAxisAvailableSize + afterContentPadding
                    val maxMainAxis: Int
                    if (maxOffset < 0) {
                        maxMainAxis = 0
                    } else {
                        maxMainAxis = maxOffset
                    }
                    // Walks the already prepended items: any item starting at or past the limit is
                    // dropped and a remeasure is flagged, while kept items advance index, which
                    // always names the next unmeasured item.
                    var currentMainAxisOffset = -currentFirstItemScrollOffset
                    var index = firstItemIndex
                    var position = 0
                    var remeasureNeeded = false
                    while (position < visibleItems.size) {
                        if (currentMainAxisOffset >= maxMainAxis) {
                            visibleItems.removeAt(position)
                            remeasureNeeded = true
                            continue
                        }
                        index++
                        currentMainAxisOffset += visibleItems[position].l
                        position++
                    }
                    // Keeps measuring forward while inside the limit, while nothing reaches past
                    // offset 0, or while no item is kept. An item ending at or before
                    // minOffsetWithSpacing, unless it is the last item, is skipped: the first
                    // index moves past it, its size comes off the first-item offset, and a
                    // remeasure is flagged.
                    while (index < itemsCount && (currentMainAxisOffset < maxMainAxis || currentMainAxisOffset <= 0 || visibleItems.isEmpty())) {
                        val measuredItem = measuredItemProvider.a(index, childConstraints)
                        val itemSize = measuredItem.l
                        currentMainAxisOffset += itemSize
                        if (currentMainAxisOffset <= minOffsetWithSpacing && index != itemsCount - 1) {
                            currentFirstItemScrollOffset -= itemSize
                            firstItemIndex = index + 1
                            remeasureNeeded = true
                        } else {
                            maxCrossAxis = Math.max(maxCrossAxis, measuredItem.m)
                            visibleItems.addLast(measuredItem)
                        }
                        index++
                    }
                    var consumedScroll: Int
                    // If the content ends before the viewport does, everything shifts back by the
                    // gap and earlier items are prepended while the first offset is below the
                    // before padding. For example, content ending at 700 of 776 gives a gap of 76.
                    // If the offset then goes negative with no earlier items, it is clamped to 0
                    // and the same amount comes off both consumedScroll and the main-axis total.
                    if (currentMainAxisOffset < mainAxisAvailableSize) {
                        val notConsumedOffset = mainAxisAvailableSize - currentMainAxisOffset
                        currentMainAxisOffset += notConsumedOffset
                        currentFirstItemScrollOffset -= notConsumedOffset
                        while (currentFirstItemScrollOffset < beforeContentPadding && firstItemIndex > 0) {
                            firstItemIndex--
                            val measuredItem = measuredItemProvider.a(firstItemIndex, childConstraints)
                            visibleItems.add(0, measuredItem)
                            maxCrossAxis = Math.max(maxCrossAxis, measuredItem.m)
                            currentFirstItemScrollOffset += measuredItem.l
                        }
                        consumedScroll = notConsumedOffset + scrollDelta
                        if (currentFirstItemScrollOffset < 0) {
                            consumedScroll += currentFirstItemScrollOffset
                            currentMainAxisOffset += currentFirstItemScrollOffset
                            currentFirstItemScrollOffset = 0
                        }
                    } else {
                        consumedScroll = scrollDelta
                    }
                    val consumed: Float
                    // The integer consumedScroll is reported only when it has the same sign as the
                    // rounded request and is no larger in magnitude; otherwise the whole float
                    // request counts as consumed. For example, a request of 50.4 with 30 consumed
                    // reports 30.0 and leaves 20.4 unconsumed, and a request of 0.4 rounds to 0
                    // and reports 0.0.
                    if (Integer.signum(Math.round(scrollToBeConsumed)) == Integer.signum(consumedScroll)
                        && Math.abs(Math.round(scrollToBeConsumed)) >= Math.abs(consumedScroll)
                    ) {
                        consumed = consumedScroll.toFloat()
                    } else {
                        consumed = scrollToBeConsumed
                    }
                    val unconsumed = scrollToBeConsumed - consumed
                    // Non-zero only in lookahead, when more was consumed than the requested delta
                    // and nothing remained unconsumed.
                    val scrollBackAmount = if (isLookingAhead && consumedScroll > scrollDelta && unconsumed <= 0.0F) {
                        consumedScroll - scrollDelta + unconsumed
                    } else {
                        0.0F
                    }
                    if (currentFirstItemScrollOffset < 0) {
                        Logger.throwIllegalArgument("negative currentFirstItemScrollOffset")
                    }
                    // itemsScrollOffset keeps the offset used for placement. The loop then moves
                    // firstItem and its offset past items fully covered by the before padding or
                    // by negative spacing, and it never goes past the last visible item. For
                    // example, offset 120 over a 100-high first item leaves offset 20 with the
                    // second item as firstItem.
                    var itemsScrollOffset = -currentFirstItemScrollOffset
                    var firstItem = visibleItems.first()
                    if (beforeContentPadding > 0 || spaceBetweenItems < 0) {
                        val visibleCount = visibleItems.size
                        var itemIndex = 0
                        while (itemIndex < visibleCount) {
                            val itemSize = visibleItems[itemIndex].l
                            if (currentFirstItemScrollOffset == 0 || itemSize > currentFirstItemScrollOffset || itemIndex == visibleItems.lastIndex) {
                                break
                            }
                            currentFirstItemScrollOffset -= itemSize
                            itemIndex++
                            firstItem = visibleItems[itemIndex]
                        }
                    }
                    val minIndexBefore = Math.max(0, firstItemIndex)
                    firstItemIndex--
                    var extraItemsBefore: MutableList<LazyListMeasuredItem>? = null
                    if (minIndexBefore <= firstItemIndex) {
                        while (true) {
                            if (extraItemsBefore == null) {
                                extraItemsBefore = ArrayList()
                            }
                            extraItemsBefore.add(measuredItemProvider.a(firstItemIndex, childConstraints))
                            if (firstItemIndex == minIndexBefore) {
                                break
                            }
                            firstItemIndex--
                        }
                    }
                    // Pinned indices below the first kept index are measured, walking the pinned
                    // list from its end, so they are added in reverse list order.
                    var pinnedPosition = pinnedIndices.size - 1
                    if (pinnedPosition >= 0) {
                        while (true) {
                            val nextPosition = pinnedPosition - 1
                            val pinnedIndex = pinnedIndices[pinnedPosition]
                            if (pinnedIndex < minIndexBefore) {
                                if (extraItemsBefore == null) {
                                    extraItemsBefore = ArrayList()
                                }
                                extraItemsBefore.add(measuredItemProvider.a(pinnedIndex, childConstraints))
                            }
                            if (nextPosition < 0) {
                                break
                            }
                            pinnedPosition = nextPosition
                        }
                    }
                    // Extra items before and after are measured with the same child constraints
                    // and can widen the layout's cross-axis size.
                    val itemsBefore: List<LazyListMeasuredItem> = extraItemsBefore ?: emptyList()
                    val beforeCount = itemsBefore.size
                    for (i in 0 until beforeCount) {
                        maxCrossAxis = Math.max(maxCrossAxis, itemsBefore[i].m)
                    }
                    var lastIndexAfter = Math.min(visibleItems.last().a, itemsCount - 1)
                    var afterIndex = visibleItems.last().a + 1
                    var extraItemsAfter: MutableList<LazyListMeasuredItem>?
                    if (afterIndex <= lastIndexAfter) {
                        extraItemsAfter = null
                        while (true) {
                            if (extraItemsAfter == null) {
                                extraItemsAfter = ArrayList()
                            }
                            extraItemsAfter.add(measuredItemProvider.a(afterIndex, childConstraints))
                            if (afterIndex == lastIndexAfter) {
                                break
                            }
                            afterIndex++
                        }
                    } else {
                        extraItemsAfter = null
                    }
                    if (extraItemsAfter != null && extraItemsAfter.last().a > lastIndexAfter) {
                        lastIndexAfter = extraItemsAfter.last().a
                    }
                    // Pinned indices beyond the last kept index are measured and appended in
                    // pinned-list order.
                    val pinnedTotal = pinnedIndices.size
                    for (i in 0 until pinnedTotal) {
                        val pinnedIndex = pinnedIndices[i]
                        if (pinnedIndex > lastIndexAfter) {
                            if (extraItemsAfter == null) {
                                extraItemsAfter = ArrayList()
                            }
                            extraItemsAfter.add(measuredItemProvider.a(pinnedIndex, childConstraints))
                        }
                    }
                    val itemsAfter: List<LazyListMeasuredItem> = extraItemsAfter ?: emptyList()
                    val afterCount = itemsAfter.size
                    for (i in 0 until afterCount) {
                        maxCrossAxis = Math.max(maxCrossAxis, itemsAfter[i].m)
                    }
                    // True only when the padding loop left firstItem on the first visible item and
                    // no extra items exist; it decides which list supplies the reported first and
                    // last indices.
                    val noExtraItems = firstItem == visibleItems.first() && itemsBefore.isEmpty() && itemsAfter.isEmpty()
                    // The width comes from the widest item and the height from the main-axis
                    // total, each coerced through ConstraintsKt.g and ConstraintsKt.f against
                    // contentConstraints.
                    var layoutWidth = ConstraintsKt.g(maxCrossAxis, contentConstraints)
                    var layoutHeight = ConstraintsKt.f(currentMainAxisOffset, contentConstraints)
                    // When the content is shorter than both the layout height and the viewport,
                    // the scroll offset must be zero and no extra items may exist; the arrangement
                    // then positions the items instead of plain stacking.
                    val fitsContainer = currentMainAxisOffset < Math.min(layoutHeight, mainAxisAvailableSize)
                    if (fitsContainer && itemsScrollOffset != 0) {
                        Logger.throwIllegalState("non-zero itemsScrollOffset")
                    }
                    val visibleCount = visibleItems.size
                    val countWithBefore = itemsBefore.size + visibleCount
                    val extraAfterCount = itemsAfter.size
                    val positionedItems = ArrayList<LazyListMeasuredItem>(extraAfterCount + countWithBefore)
                    // Each item's k value is copied into sizes, verticalArrangement.b fills
                    // offsets for the given layout height, and each item is placed at its own
                    // offset through c.
                    if (fitsContainer) {
                        if (!itemsBefore.isEmpty() || !itemsAfter.isEmpty()) {
                            Logger.throwIllegalArgument("no extra items")
                        }
                        val arrangedCount = visibleItems.size
                        val sizes = IntArray(arrangedCount)
                        for (i in 0 until arrangedCount) {
                            sizes[i] = visibleItems[i].k
                        }
                        val offsets = IntArray(arrangedCount)
                        if (verticalArrangement == null) {
                            Logger.throwIllegalStateForNull("null verticalArrangement when isVertical == true")
                        }
                        verticalArrangement.b(layoutHeight, measureScope, sizes, offsets)
                        // The range has step 1 and starts at 0, so the loop runs exactly when at
                        // least one item exists, visiting positions 0 up to arrangedCount - 1.
                        val arrangedRange = IntRange(0, arrangedCount - 1)
                        val lastPosition = arrangedRange.last
                        val step = arrangedRange.step
                        if (step > 0 && lastPosition >= 0 || step < 0 && lastPosition <= 0) {
                            var itemPosition = 0
                            while (true) {
                                val offset = offsets[itemPosition]
                                val measuredItem = visibleItems[itemPosition]
                                measuredItem.c(offset, layoutWidth, layoutHeight)
                                positionedItems.add(measuredItem)
                                if (itemPosition == lastPosition) {
                                    break
                                }
                                itemPosition += step
                            }
                        }
                    } else {
                        // Before-items stack upward, each subtracting its own size from the
                        // running offset before it is placed; visible and after items stack
                        // downward. For example, offset -20 with sizes 100 and 100 places them at
                        // -20 and 80, and the next item at 180.
                        var beforeOffset = itemsScrollOffset
                        for (i in 0 until itemsBefore.size) {
                            val measuredItem = itemsBefore[i]
                            beforeOffset -= measuredItem.l
                            measuredItem.c(beforeOffset, layoutWidth, layoutHeight)
                            positionedItems.add(measuredItem)
                        }
                        val arrangedCount = visibleItems.size
                        for (i in 0 until arrangedCount) {
                            val measuredItem = visibleItems[i]
                            measuredItem.c(itemsScrollOffset, layoutWidth, layoutHeight)
                            positionedItems.add(measuredItem)
                            itemsScrollOffset += measuredItem.l
                        }
                        for (i in 0 until itemsAfter.size) {
                            val measuredItem = itemsAfter[i]
                            measuredItem.c(itemsScrollOffset, layoutWidth, layoutHeight)
                            positionedItems.add(measuredItem)
                            itemsScrollOffset += measuredItem.l
                        }
                    }
                    // Outside lookahead the animator's a() runs afterwards. If the layout height
                    // then changes on coercion, every positioned item's o field is set to the new
                    // height so the items agree with the final layout.
                    if (!skipItemAnimation) {
                        itemAnimator.b(
                            layoutWidth, layoutHeight, positionedItems, itemProviderRef.d, measuredItemProvider,
                            isLookingAhead, hasLookaheadOccurred, currentFirstItemScrollOffset, currentMainAxisOffset
                        )
                    }
                    if (!isLookingAhead) {
                        itemAnimator.a()
                        if (!isZeroOffset) {
                            layoutWidth = ConstraintsKt.g(Math.max(layoutWidth, 0L.toInt()), contentConstraints)
                            val newHeight = ConstraintsKt.f(Math.max(layoutHeight, 0L.toInt()), contentConstraints)
                            if (newHeight != layoutHeight) {
                                val positionedCount = positionedItems.size
                                for (i in 0 until positionedCount) {
                                    positionedItems[i].o = newHeight
                                }
                            }
                            layoutHeight = newHeight
                        }
                    }
                    // The first and last visible indices fall back to 0 when no item is kept; they
                    // bound the search for the header that sticks.
                    val firstVisible = visibleItems.firstOrNull()
                    val firstVisibleIndex: Int
                    if (firstVisible != null) {
                        firstVisibleIndex = firstVisible.a
                    } else {
                        firstVisibleIndex = 0
                    }
                    val lastVisible = visibleItems.lastOrNull()
                    val lastVisibleIndex = if (lastVisible != null) lastVisible.a else 0
                    // Sticky handling runs only with a placement setting, at least one positioned
                    // item and a non-empty header list. The header that sticks is the last one,
                    // scanning in list order, whose index is at most the first visible index. For
                    // example, headers [0, 10, 20] with first visible 12 give 10, and none
                    // qualifying gives an empty list.
                    val headerIndexes = IntListKt.a
                    val stickyItems: List<LazyListMeasuredItem>
                    if (stickyItemsPlacement != null && !positionedItems.isEmpty() && headerIndexes.b != 0) {
                        val headerCount = headerIndexes.b
                        val stickingIndexes: MutableIntList
                        if (lastVisibleIndex - firstVisibleIndex >= 0 && headerCount != 0) {
                            val headerRange = 0 until headerCount
                            var headerPosition = headerRange.first
                            val lastHeaderPosition = headerRange.last
                            var stickingIndex: Int
                            if (headerPosition <= lastHeaderPosition) {
                                stickingIndex = -1
                                while (headerIndexes.b(headerPosition) <= firstVisibleIndex) {
                                    stickingIndex = headerIndexes.b(headerPosition)
                                    if (headerPosition == lastHeaderPosition) {
                                        break
                                    }
                                    headerPosition++
                                }
                            } else {
                                stickingIndex = -1
                            }
                            if (stickingIndex == -1) {
                                stickingIndexes = IntListKt.a
                            } else {
                                stickingIndexes = MutableIntList(1)
                                stickingIndexes.a(stickingIndex)
                            }
                        } else {
                            // When the visible index range is negative, every header in the list
                            // is treated as sticking.
                            stickingIndexes = headerIndexes
                        }
                        val placedStickyItems = ArrayList<LazyListMeasuredItem>()
                        stickyItems = placedStickyItems
                        val positionedCount = positionedItems.size
                        // Collects, in positioned order, the positioned items whose index appears
                        // in the header list; these serve as next-header candidates that push a
                        // sticking header upward.
                        val positionedHeaders = ArrayList<LazyListMeasuredItem>(positionedCount)
                        val itemCount = positionedItems.size
                        for (i in 0 until itemCount) {
                            val candidate = positionedItems[i]
                            val candidateIndex = candidate.a
                            val headerContent = headerIndexes.a
                            val headerSize = headerIndexes.b
                            for (j in 0 until headerSize) {
                                if (headerContent[j] == candidateIndex) {
                                    positionedHeaders.add(candidate)
                                    break
                                }
                            }
                        }
                        val stickingContent = stickingIndexes.a
                        val stickingCount = stickingIndexes.b
                        var stickingPosition = 0
                        // A sticking header already positioned is removed from positionedItems and
                        // its offset taken from the low 32 bits of headerItem.a(0). Otherwise it
                        // is measured fresh and Int.MIN_VALUE marks that no offset exists.
                        while (stickingPosition < stickingCount) {
                            val headerIndex = stickingContent[stickingPosition]
                            val searchCount = positionedItems.size
                            var searchPosition = 0
                            var foundPosition = 0
                            while (true) {
                                if (searchPosition >= searchCount) {
                                    foundPosition = -1
                                    break
                                }
                                val candidate = positionedItems[searchPosition]
                                searchPosition++
                                if (candidate.a == headerIndex) {
                                    break
                                }
                                foundPosition++
                            }
                            val headerItem = if (foundPosition == -1) {
                                measuredItemProvider.a(headerIndex, childConstraints)
                            } else {
                                positionedItems.removeAt(foundPosition)
                            }
                            val headerSize = headerItem.l
                            val headerOffset: Int
                            if (foundPosition == -1) {
                                headerOffset = Int.MIN_VALUE
                            } else {
                                headerOffset = (headerItem.a(0) and 0xffffffffL).toInt()
                            }
                            val headersCount = positionedHeaders.size
                            var nextPosition = 0
                            var nextHeader: LazyListMeasuredItem?
                            while (true) {
                                if (nextPosition >= headersCount) {
                                    nextHeader = null
                                    break
                                }
                                nextHeader = positionedHeaders[nextPosition]
                                if (nextHeader.a != headerIndex) {
                                    break
                                }
                                nextPosition++
                            }
                            // The next header is the first collected header whose index differs
                            // from the sticking one, and its offset is read the same way;
                            // Int.MIN_VALUE again means none.
                            val nextHeaderOffset: Int
                            if (nextHeader != null) {
                                nextHeaderOffset = (nextHeader.a(0) and 0xffffffffL).toInt()
                            } else {
                                nextHeaderOffset = Int.MIN_VALUE
                            }
                            // The header is held at minOffset or lower, and pushed up so it ends
                            // where the next header starts. For example, minOffset -8, own offset
                            // -40, next header at 30 and size 50 give max(-8, -40) = -8, then
                            // min(-8, -20) = -20. minOffset is restored after each header.
                            val savedMinOffset: Int
                            if (headerOffset == Int.MIN_VALUE) {
                                savedMinOffset = minOffset
                            } else {
                                savedMinOffset = minOffset
                                minOffset = Math.max(savedMinOffset, headerOffset)
                            }
                            if (nextHeaderOffset != Int.MIN_VALUE) {
                                minOffset = Math.min(minOffset, nextHeaderOffset - headerSize)
                            }
                            headerItem.n = true
                            headerItem.c(minOffset, layoutWidth, layoutHeight)
                            placedStickyItems.add(headerItem)
                            stickingPosition++
                            minOffset = savedMinOffset
                        }
                    } else {
                        stickyItems = emptyList()
                    }
                    // Both ends come from positionedItems when noExtraItems holds and from
                    // visibleItems otherwise, and each is null when its list is empty.
                    val firstIndexInclusive: Int?
                    if (noExtraItems) {
                        val candidate = positionedItems.firstOrNull()
                        firstIndexInclusive = if (candidate != null) candidate.a else null
                    } else {
                        val candidate = visibleItems.firstOrNull()
                        firstIndexInclusive = if (candidate != null) candidate.a else null
                    }
                    val lastIndexInclusive: Int?
                    if (noExtraItems) {
                        val candidate = positionedItems.lastOrNull()
                        lastIndexInclusive = if (candidate == null) null else candidate.a
                    } else {
                        val candidate = visibleItems.lastOrNull()
                        lastIndexInclusive = if (candidate == null) null else candidate.a
                    }
                    // True while unmeasured items remain after the last kept one, or while the
                    // content still runs past the viewport.
                    val canScrollForward = index < itemsCount || currentMainAxisOffset > mainAxisAvailableSize
                    // The placement lambda captures the final lists and the lookahead flag. The
                    // measure result adds the padding back to the layout size and coerces it
                    // against the container constraints.
                    val placement = CallbackLambda(placementInvalidator, positionedItems, stickyItems, isLookingAhead)
                    val measureResult = scope.Y(
                        ConstraintsKt.g(layoutWidth + totalHorizontalPadding, containerConstraints),
                        ConstraintsKt.f(layoutHeight + totalVerticalPadding, containerConstraints),
                        emptyMap(),
                        placement
                    )
                    // Sticky items come first, then positioned items within the first-to-last
                    // index range, sorted by item index. If nothing was positioned, the list stays
                    // empty even when sticky items exist.
                    val firstInRange = if (firstIndexInclusive != null) firstIndexInclusive else 0
                    val lastInRange = if (lastIndexInclusive != null) lastIndexInclusive else 0
                    var visibleItemsInfo: List<LazyListMeasuredItem> = emptyList()
                    if (!positionedItems.isEmpty()) {
                        val itemsInfo = stickyItems.toMutableList()
                        val positionedCount = positionedItems.size
                        for (i in 0 until positionedCount) {
                            val measuredItem = positionedItems[i]
                            val itemIndex = measuredItem.a
                            if (firstInRange <= itemIndex && itemIndex <= lastInRange) {
                                itemsInfo.add(measuredItem)
                            }
                        }
                        itemsInfo.sortWith(LazyLayoutUtils.itemIndexComparator)
                        visibleItemsInfo = itemsInfo
                    }
                    val orientation = Orientation.Vertical
                    val finalChildConstraints = measuredItemProvider.d
                    // minOffset here has been restored after the sticky loop, so it equals minus
                    // the before padding, and maxOffset is the available size plus after padding.
                    result = LazyListMeasureResult(
                        firstItem, currentFirstItemScrollOffset, canScrollForward, consumed, measureResult,
                        scrollBackAmount, remeasureNeeded, coroutineScope, measureScope, finalChildConstraints,
                        visibleItemsInfo, minOffset, maxOffset, itemsCount, orientation, afterContentPadding,
                        spaceBetweenItems
                    )
                } else {
                    // With no items, the layout size comes from contentConstraints' j and i
                    // values. The animator still receives an empty list with zero offsets, and the
                    // result reports no first item, no scroll and zero consumption.
                    var layoutWidth = Constraints.j(contentConstraints)
                    var layoutHeight = Constraints.i(contentConstraints)
                    itemAnimator.b(
                        layoutWidth, layoutHeight, ArrayList(), itemProviderRef.d, measuredItemProvider,
                        isLookingAhead, hasLookaheadOccurred, 0, 0
                    )
                    if (!isLookingAhead) {
                        itemAnimator.a()
                        if (!isZeroOffset) {
                            layoutWidth = ConstraintsKt.g(0L.toInt(), contentConstraints)
                            layoutHeight = ConstraintsKt.f(0L.toInt(), contentConstraints)
                        }
                    }
                    val placement = PlacementLambda(10)
                    val measureResult = scope.Y(
                        ConstraintsKt.g(layoutWidth + totalHorizontalPadding, containerConstraints),
                        ConstraintsKt.f(layoutHeight + totalVerticalPadding, containerConstraints),
                        emptyMap(),
                        placement
                    )
                    val orientation = Orientation.Vertical
                    val childConstraints = measuredItemProvider.d
                    result = LazyListMeasureResult(
                        null, 0, false, 0.0F, measureResult, 0.0F, false, coroutineScope, measureScope,
                        childConstraints, emptyList(), -beforeContentPadding,
                        mainAxisAvailableSize + afterContentPadding, 0, orientation, afterContentPadding,
                        spaceBetweenItems
                    )
                }
                // Both paths hand the result to state.g together with scope.R() before returning
                // it, so the state sees every pass, lookahead or not.
                state.g(result, scope.R(), false)
                result
            }

            7 -> {
                // Kind 7. Same bit test as kind 2, but the content is invoked with an
                // ItemContentScope.
                val alertDialogState = first as ComposableLambdaImpl
                val itemScope = second as ItemContentScope
                val rememberedButtonState = p0 as Composer
                val saystate = p1 as Int
                if (rememberedButtonState.P(saystate and 1, (saystate and 3) != 2)) {
                    alertDialogState.invoke(itemScope, rememberedButtonState, Integer.valueOf(0))
                } else {
                    rememberedButtonState.S()
                }
                Unit
            }

            8 -> {
                // Kind 8. Forwards a list and a collection to MediaComposables.listContent.
                val items = first as List<*>
                val selection = second as Collection<*>
                val composer = p0 as Composer
                p1 as Int
                MediaComposables.listContent(items, selection, composer, ComposeRuntime.updateChangedFlags(1))
                Unit
            }

            9 -> {
                // Kind 9. Forwards a ContentOwner and content lambda to ContentHosts.hostContent.
                val owner = first as ContentOwner
                val content = second as ComposableLambdaImpl
                val composer = p0 as Composer
                p1 as Int
                ContentHosts.hostContent(owner, content, composer, ComposeRuntime.updateChangedFlags(1))
                Unit
            }

            10 -> {
                // Kind 10. A derived state over the provider's data() is remembered and rebuilt
                // only when composer.f(dataProvider) reports a change or the slot is still empty.
                // Its value is read on every composition, so the menu always receives the current
                // TextContextMenuData.
                val dataProvider = first as TextContextMenuDataProvider
                val session = second as ContextMenuSession
                val composer = p0 as Composer
                val changed = p1 as Int
                if (composer.P(changed and 1, (changed and 3) != 2)) {
                    val providerChanged = composer.f(dataProvider)
                    var dataState = composer.M()
                    if (providerChanged || dataState == empty) {
                        dataState = ComposeRuntime.derivedStateOf(
                            DataFunctionReference(
                                0, dataProvider, TextContextMenuDataProvider::class.java, "data",
                                "data()Landroidx/compose/foundation/text/contextmenu/data/TextContextMenuData;", 0,
                                0
                            )
                        )
                        composer.h0(dataState)
                    }
                    ContextMenuComposables.showContextMenu(
                        session, (dataState as State<*>).value as TextContextMenuData, composer, 0
                    )
                } else {
                    composer.S()
                }
                Unit
            }

            11 -> {
                // Kind 11. Shows the menu with data fixed at construction, unlike kind 10, which
                // reads it through derived state.
                val session = first as ContextMenuSession
                val data = second as TextContextMenuData
                val composer = p0 as Composer
                p1 as Int
                ContextMenuComposables.showContextMenu(session, data, composer, ComposeRuntime.updateChangedFlags(1))
                Unit
            }

            12 -> {
                // Kind 12. Draws the captured Drawable through the MenuIconPainter.
                val iconPainter = first as MenuIconPainter
                val drawable = second as Drawable
                val composer = p0 as Composer
                p1 as Int
                iconPainter.drawIcon(drawable, composer, ComposeRuntime.updateChangedFlags(49))
                Unit
            }

            13 -> {
                // Kind 13. Forwards a modifier and content lambda to LayoutComposables.container.
                val modifier = first as Modifier
                val content = second as ComposableLambdaImpl
                val composer = p0 as Composer
                p1 as Int
                LayoutComposables.container(modifier, content, composer, ComposeRuntime.updateChangedFlags(49))
                Unit
            }

            14 -> {
                // Builds the text context menu, adding text classification actions when available.
                val selectionManager = first as TextSelectionController
                // The menu scope and Context arrive as invoke arguments; the controller and
                // coroutine scope are the captured values.
                val coroutineScope = second as CoroutineScope
                val menuScope = p0 as MenuBuilderScope
                val context = p1 as Context
                // Stays null unless a cached classification matching the current text and
                // selection is found below.
                var classification: TextClassification? = null
                var actionIndex = 0
                val editable = selectionManager.isEditable()
                // The text is the transformed text's Y value, or null when there is no transformed
                // text, which also skips the classification path.
                val transformedText = selectionManager.transformedText()
                val text: String?
                if (transformedText != null) {
                    text = transformedText.Y
                } else {
                    text = null
                }
                val selection = selectionManager.selection
                val range: TextRange?
                if (selection != null) {
                    // The selection packs its start into the high 32 bits and its end into the low
                    // 32 bits. Each end is mapped through offsetMapping.b and repacked with
                    // TextRangeKt.b; for example, 3..7 under a mapping that shifts by 2 becomes
                    // 5..9.
                    val packedRange = selection.a
                    val offsetMapping = selectionManager.offsetMapping
                    val mappedRange = TextRangeKt.b(
                        offsetMapping.b((packedRange shr 32).toInt()),
                        offsetMapping.b((packedRange and 0xffffffffL).toInt())
                    )
                    range = TextRange(mappedRange)
                } else {
                    range = null
                }
                val classificationCache = selectionManager.classificationCache
                // The default items come from a kind-17 CallbackLambda, and every path below
                // invokes it exactly once.
                val defaultItems = CallbackLambda(selectionManager, coroutineScope, context, 17)
                val localClassifier = TextClassificationLocals.localClassifier
                // The classification path needs API level 28 or higher, non-null text and range,
                // and a cache of type TextClassificationCache; otherwise only the default items
                // and text items are added.
                if (Build.VERSION.SDK_INT >= 28 && text != null && range != null && classificationCache != null && classificationCache is TextClassificationCache) {
                    val selectedRange = range.a
                    val menuOwner = classificationCache.owner
                    val lock = classificationCache.lock
                    // The cached result is read only when lock.e() returns true, and lock.j(null)
                    // is called only in that case. The result is reused only if its range matches
                    // by TextRange.b and its text is equal.
                    if (lock.e()) {
                        val cached = classificationCache.lastResult.value as ClassificationResult?
                        classification = if (cached != null && TextRange.b(selectedRange, cached.range)
                            && text == cached.text
                        ) cached.classification else null
                        lock.j(null)
                    }
                    if (classification == null) {
                        defaultItems.invoke(menuScope)
                    } else {
                        // The first action's item goes before the default items, and the remaining
                        // actions follow them; for example, three actions give action 0, the
                        // defaults, action 1, action 2. With no actions, an icon or label plus an
                        // intent or click listener adds a single item with index -1.
                        if (!classification.actions.isEmpty()) {
                            val item = TextClassificationItem(menuOwner, classification, 0)
                            menuScope.components.add(item)
                        } else if ((classification.icon != null
                                    || !TextUtils.isEmpty(classification.label)) && (classification.intent
                                    != null || classification.onClickListener != null)
                        ) {
                            val item = TextClassificationItem(menuOwner, classification, -1)
                            menuScope.components.add(item)
                        }
                        defaultItems.invoke(menuScope)
                        val actions = classification.actions
                        val size = actions.size
                        // Index 0 was already added before the default items, so only indices from
                        // 1 upward are added here.
                        while (actionIndex < size) {
                            val action: RemoteAction = actions[actionIndex]
                            if (actionIndex > 0) {
                                val item = TextClassificationItem(menuOwner, classification, actionIndex)
                                menuScope.components.add(item)
                            }
                            actionIndex++
                        }
                    }
                    // Text items are added last in every path, and only when both text and range
                    // exist.
                    TextMenuItems.addTextItems(menuScope, context, editable, text, range.a)
                } else {
                    defaultItems.invoke(menuScope)
                    if (text != null && range != null) {
                        TextMenuItems.addTextItems(menuScope, context, editable, text, range.a)
                    }
                }
                Unit
            }

            15 -> runSetup(p0, p1)

            16 -> offsetBy(p0, p1)

            17 -> runEffect(p0, p1)

            18 -> runAction(p0, p1)

            19 -> runCallback(p0, p1)

            20 -> provideTextStyle(p0, p1)

            21 -> animateValue(p0, p1)

            22 -> bindText(p0, p1)

            else -> {
                // Any kind outside 0 through 22 lands here and forwards a ScreenController and
                // callback to AppUtilsKt.controllerContent.
                val controller = first as ScreenController
                val action = second as () -> Unit
                val composer = p0 as Composer
                p1 as Int
                AppUtilsKt.controllerContent(controller, action, composer, ComposeRuntime.updateChangedFlags(1))
                Unit
            }
        }
    }
}
