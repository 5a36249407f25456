/*
 * Configures SQLCipher connections around keying and supplies one default component provider. Its
 * companion holds two unrelated static routines. The first turns a container's horizontal or
 * vertical widget chains into calls on a LinearSystem, in two passes per chain head: a one-time
 * walk that records the chain's members and links neighbours, then constraint emission chosen by
 * the head's chain style. The second opens an ad overlay, either directly through AdOpener or by
 * starting the ads activity with the parcel packed into an intent. The hook methods and the static
 * routines share no state.
 */
package app.database

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import app.support.ComponentContainer
import app.support.ComponentProvider
import app.support.DefaultComponentProvider
import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel
import constraints.ChainHead
import constraints.ConstraintAnchor
import constraints.ConstraintWidget
import constraints.ConstraintWidgetContainer
import launcher.ActivityLauncher
import net.zetetic.database.sqlcipher.SQLiteConnection
import net.zetetic.database.sqlcipher.SQLiteDatabaseHook
import overlay.AdOpener
import services.AppServices
import solver.LinearSystem
import solver.SolverVariable

/**
 * Acts as both a SQLCipher database hook and a component container; the two roles never touch each
 * other.
 */
class SqlCipherHook : SQLiteDatabaseHook, ComponentContainer {

    /**
     * SQLCipher calls this after the key is applied. Compatibility mode 3 makes the connection use
     * that major version's default cipher settings.
     */
    override fun postKey(connection: SQLiteConnection?) {
        connection!!
        connection.execute(
            "PRAGMA cipher_compatibility=3;",
            arrayOf<Any>(),
            null
        )
    }

    /**
     * SQLCipher calls this before the key is applied, so these values are already in place when
     * the key is derived. A file written with a different iteration count or page size will not
     * open with these settings.
     */
    override fun preKey(connection: SQLiteConnection?) {
        connection!!
        connection.execute("PRAGMA kdf_iter=64000;", arrayOf<Any>(), null)
        connection.execute("PRAGMA cipher_default_kdf_iter=64000;", arrayOf<Any>(), null)
        connection.execute("PRAGMA cipher_page_size = 1024;", arrayOf<Any>(), null)
    }

    /**
     * A new one-element array is built on every call, so callers never share the array.
     */
    override fun getProviders(): Array<ComponentProvider> {
        return arrayOf(DefaultComponentProvider())
    }

    companion object {
        // Adds the solver constraints of the container's horizontal (0) or vertical chains.
        @JvmStatic
        fun applyChainConstraints(
            container: ConstraintWidgetContainer,
            system: LinearSystem,
            widgets: ArrayList<ConstraintWidget>?,
            orientation: Int
        ) {
            // Orientation 0 reads B0 and E0 and uses anchor offset 0. Any other value reads C0 and
            // D0 and uses offset 2. Throughout, anchors at offset and offset+1 of a widget's S
            // array act as its begin and end for this direction.
            val offset: Int
            val chainsSize: Int
            val chainHeads: Array<ChainHead>
            if (orientation == 0) {
                chainsSize = container.B0
                chainHeads = container.E0
                offset = 0
            } else {
                chainsSize = container.C0
                chainHeads = container.D0
                offset = 2
            }
            for (index in 0 until chainsSize) {
                val chainHead = chainHeads[index]
                // The walk runs only while q is false, and q is set after it. A second call for
                // the same head skips straight to emission and reuses the values recorded the
                // first time.
                if (!chainHead.q) {
                    // With l = 0 the walk uses anchors 0 and 1; with l = 1 it uses anchors 2 and
                    // 3.
                    val anchorOffset = chainHead.l * 2
                    var widget: ConstraintWidget = chainHead.a
                    var previous: ConstraintWidget = widget
                    var done = false
                    // Each pass counts the widget in i, whatever its j0, and clears its p0 and o0
                    // slots for this direction. Widgets with j0 equal to 8 are still traversed and
                    // linked, but they never become b, d or a match widget.
                    while (!done) {
                        chainHead.i++
                        widget.p0[chainHead.l] = null
                        widget.o0[chainHead.l] = null
                        if (widget.j0 != 8) {
                            widget.h(chainHead.l)
                            widget.S[anchorOffset].d()
                            widget.S[anchorOffset + 1].d()
                            widget.S[anchorOffset].d()
                            widget.S[anchorOffset + 1].d()
                            // b is set once, to the first widget whose j0 is not 8. d is
                            // overwritten each time, so it ends as the last such widget.
                            if (chainHead.b == null) {
                                chainHead.b = widget
                            }
                            chainHead.d = widget
                            val behaviour = widget.V[chainHead.l]
                            // Behaviour 3 with match default 0, 3 or 2 counts toward j, and only
                            // positive weights add to k. For example, weights 1, 2 and -1 give j =
                            // 3 and k = 3.
                            if (behaviour == 3) {
                                val matchDefault = widget.u[chainHead.l]
                                if (matchDefault == 0 || matchDefault == 3 || matchDefault == 2) {
                                    chainHead.j++
                                    val weight = widget.n0[chainHead.l]
                                    if (weight > 0.0f) {
                                        chainHead.k += weight
                                    }
                                    // Only match defaults 0 and 3 enter list h. A negative weight
                                    // sets n and any other weight sets o, so p, set at the end of
                                    // the walk, is true only when the chain mixes negative and
                                    // non-negative weights.
                                    if (widget.j0 != 8 && behaviour == 3 && (matchDefault == 0 || matchDefault == 3)) {
                                        if (weight < 0.0f) {
                                            chainHead.n = true
                                        } else {
                                            chainHead.o = true
                                        }
                                        if (chainHead.h == null) {
                                            chainHead.h = ArrayList()
                                        }
                                        chainHead.h.add(widget)
                                    }
                                    // f keeps the first counted match widget and g the latest.
                                    // Each new one is stored in the previous g's o0 slot, so the
                                    // match widgets form a forward list.
                                    if (chainHead.f == null) {
                                        chainHead.f = widget
                                    }
                                    val lastMatch = chainHead.g
                                    if (lastMatch != null) {
                                        lastMatch.o0[chainHead.l] = widget
                                    }
                                    chainHead.g = widget
                                }
                            }
                        }
                        // On the first iteration previous and widget are the same head, so no
                        // self-link is written.
                        if (previous !== widget) {
                            previous.p0[chainHead.l] = widget
                        }
                        // A neighbour is accepted only if this widget's end anchor targets it and
                        // that widget's begin anchor targets straight back. A one-way connection
                        // ends the chain, and widget is then left as the last member.
                        val nextTarget = widget.S[anchorOffset + 1].f
                        var next: ConstraintWidget? = null
                        if (nextTarget != null) {
                            val candidate = nextTarget.d
                            val backTarget = candidate.S[anchorOffset].f
                            if (backTarget != null && backTarget.d === widget) {
                                next = candidate
                            }
                        }
                        if (next == null) {
                            next = widget
                            done = true
                        }
                        previous = widget
                        widget = next
                    }
                    val firstVisible = chainHead.b
                    if (firstVisible != null) {
                        firstVisible.S[anchorOffset].d()
                    }
                    val lastVisible = chainHead.d
                    if (lastVisible != null) {
                        lastVisible.S[anchorOffset + 1].d()
                    }
                    // c is the last widget reached, whatever its j0. e becomes that last widget
                    // only when l is 0 and m is set; otherwise it is the first widget a. Style and
                    // bias are later read from e.
                    chainHead.c = widget
                    if (chainHead.l == 0 && chainHead.m) {
                        chainHead.e = widget
                    } else {
                        chainHead.e = chainHead.a
                    }
                    chainHead.p = chainHead.o && chainHead.n
                }
                chainHead.q = true
                // A null list emits every chain. A non-null list emits only chains whose first
                // widget it contains.
                if (widgets == null || widgets.contains(chainHead.a)) {
                    val first = chainHead.a
                    val last = chainHead.c
                    val firstVisible = chainHead.b
                    var lastVisible = chainHead.d
                    val head = chainHead.e
                    var totalWeights = chainHead.k
                    // When the container's V entry for this orientation is 2, every member's begin
                    // and the last member's end are also tied to the container's anchors.
                    val isWrapContent = container.V[orientation] == 2
                    val isChainSpread: Boolean
                    val isChainSpreadInside: Boolean
                    val isChainPacked: Boolean
                    // Styles 0, 1 and 2 select the spread, spread-inside and packed branches. Any
                    // other value selects none of them, so apart from the shared per-widget,
                    // end-side and weight calls, only a chain with a single visible widget still
                    // gets constraints.
                    if (orientation == 0) {
                        val style = head.l0
                        isChainSpread = style == 0
                        isChainSpreadInside = style == 1
                        isChainPacked = style == 2
                    } else {
                        val style = head.m0
                        isChainSpread = style == 0
                        isChainSpreadInside = style == 1
                        isChainPacked = style == 2
                    }
                    var widget: ConstraintWidget = first
                    var done = false
                    // For each member, a begin anchor with a target gets an f call and an e call.
                    // A member other than the first adds its target anchor's d() to its own
                    // margin.
                    while (!done) {
                        val begin = widget.S[offset]
                        // Strength starts at 1 for packed and 4 otherwise. Packed members past the
                        // first and first visible rise to 8; match-zero members of non-packed
                        // chains drop to 5. For example, a match-zero middle widget in a spread
                        // chain goes from 4 to 5.
                        var strength = if (isChainPacked) 1 else 4
                        var margin = begin.d()
                        val isMatchZero = widget.V[orientation] == 3 && widget.u[orientation] == 0
                        val beginTarget = begin.f
                        if (beginTarget != null && widget !== first) {
                            margin = beginTarget.d() + margin
                        }
                        if (isChainPacked && widget !== first && widget !== firstVisible) {
                            strength = 8
                        }
                        val target = begin.f
                        if (target != null) {
                            // The f call for the first visible widget uses strength 6; every other
                            // member uses 8.
                            if (widget === firstVisible) {
                                system.f(begin.i, target.i, margin, 6)
                            } else {
                                system.f(begin.i, target.i, margin, 8)
                            }
                            if (isMatchZero && !isChainPacked) {
                                strength = 5
                            }
                            // The first visible widget of a packed chain uses 5 instead of 1 when
                            // its U entry for this orientation is set.
                            val finalStrength =
                                if (widget === firstVisible && isChainPacked && widget.U[orientation]) 5 else strength
                            system.e(begin.i, begin.f.i, margin, finalStrength)
                        }
                        if (isWrapContent) {
                            // A visible member whose V entry is 3 also gets an f call from its end
                            // to its begin with margin 0.
                            if (widget.j0 != 8 && widget.V[orientation] == 3) {
                                val anchors = widget.S
                                system.f(anchors[offset + 1].i, anchors[offset].i, 0, 5)
                            }
                            system.f(widget.S[offset].i, container.S[offset].i, 0, 8)
                        }
                        // This uses the same two-way check as the first walk, so both passes visit
                        // the same widgets in the same order.
                        val nextTarget = widget.S[offset + 1].f
                        var next: ConstraintWidget? = null
                        if (nextTarget != null) {
                            val candidate = nextTarget.d
                            val backTarget = candidate.S[offset].f
                            if (backTarget != null && backTarget.d === widget) {
                                next = candidate
                            }
                        }
                        if (next != null) {
                            widget = next
                        } else {
                            done = true
                        }
                    }
                    // End-side constraints are added only when the last member's end anchor has a
                    // target. The margin is passed negated.
                    if (lastVisible != null) {
                        if (last.S[offset + 1].f != null) {
                            val end = lastVisible.S[offset + 1]
                            val isMatchZero =
                                lastVisible.V[orientation] == 3 && lastVisible.u[orientation] == 0
                            // A match-zero last visible widget in a non-packed chain, attached to
                            // the container, gets strength 5. In a packed chain the container
                            // attachment gets 4. The g call at strength 6 is added in every case.
                            if (isMatchZero && !isChainPacked && end.f.d === container) {
                                system.e(end.i, end.f.i, -end.d(), 5)
                            } else if (isChainPacked) {
                                val endTarget = end.f
                                if (endTarget.d === container) {
                                    system.e(end.i, endTarget.i, -end.d(), 4)
                                }
                            }
                            system.g(end.i, last.S[offset + 1].f.i, -end.d(), 6)
                        }
                    }
                    if (isWrapContent) {
                        val containerEnd = container.S[offset + 1].i
                        val end = last.S[offset + 1]
                        system.f(containerEnd, end.i, end.d(), 8)
                    }
                    // Weight rows are built only when list h holds at least two widgets.
                    val matchWidgets = chainHead.h
                    if (matchWidgets != null) {
                        val count = matchWidgets.size
                        if (count > 1) {
                            // When negative weights are present but p is false, every widget in h
                            // has a negative weight. The total becomes j, and each weight below is
                            // replaced by 1.0, which gives equal shares.
                            if (chainHead.n && !chainHead.p) {
                                totalWeights = chainHead.j.toFloat()
                            }
                            var lastMatch: ConstraintWidget? = null
                            var lastWeight = 0.0f
                            for (i in 0 until count) {
                                val match = matchWidgets[i]
                                var weight = match.n0[orientation]
                                if (weight < 0.0f) {
                                    // In a mixed chain, a negatively weighted widget gets an e
                                    // call from its end to its begin at strength 4 and is left out
                                    // of the ratio rows.
                                    if (chainHead.p) {
                                        val anchors = match.S
                                        system.e(anchors[offset + 1].i, anchors[offset].i, 0, 4)
                                        continue
                                    }
                                    weight = 1.0f
                                }
                                // A zero-weight widget gets an e call at strength 8. It does not
                                // become lastMatch, so its neighbours are linked to each other
                                // directly.
                                if (weight == 0.0f) {
                                    val anchors = match.S
                                    system.e(anchors[offset + 1].i, anchors[offset].i, 0, 8)
                                } else {
                                    // Each weighted widget after the first builds a row against
                                    // the previous weighted one and passes it to c. With weights 1
                                    // and 2 and a total of 3, ratio = (1/3)/(2/3) = 0.5, giving
                                    // the coefficients 1, -1, 0.5 and -0.5.
                                    if (lastMatch != null) {
                                        val lastAnchors = lastMatch.S
                                        val begin = lastAnchors[offset].i
                                        val end = lastAnchors[offset + 1].i
                                        val nextAnchors = match.S
                                        val nextBegin = nextAnchors[offset].i
                                        val nextEnd = nextAnchors[offset + 1].i
                                        val row = system.l()
                                        row.b = 0.0f
                                        if (totalWeights != 0.0f && lastWeight != weight) {
                                            if (lastWeight == 0.0f) {
                                                row.d.d(begin, 1.0f)
                                                row.d.d(end, -1.0f)
                                            } else if (weight == 0.0f) {
                                                row.d.d(nextBegin, 1.0f)
                                                row.d.d(nextEnd, -1.0f)
                                            } else {
                                                val ratio = lastWeight / totalWeights / (weight / totalWeights)
                                                row.d.d(begin, 1.0f)
                                                row.d.d(end, -1.0f)
                                                row.d.d(nextEnd, ratio)
                                                row.d.d(nextBegin, -ratio)
                                            }
                                        } else {
                                            row.d.d(begin, 1.0f)
                                            row.d.d(end, -1.0f)
                                            row.d.d(nextEnd, 1.0f)
                                            row.d.d(nextBegin, -1.0f)
                                        }
                                        system.c(row)
                                    }
                                    lastWeight = weight
                                    lastMatch = match
                                }
                            }
                        }
                    }
                    // With one visible widget, or in packed style, a single b call places the
                    // first visible begin and the end anchor between the chain's two outer
                    // targets. It uses the head's g0 or h0 bias at strength 7 and needs both outer
                    // targets.
                    if (firstVisible != null && (firstVisible === lastVisible || isChainPacked)) {
                        val begin = first.S[offset]
                        // end starts as the last member's end, but its target was already read, so
                        // replacing end with the last visible widget's end changes only the anchor
                        // and margin used.
                        var end = last.S[offset + 1]
                        val beginTarget = begin.f?.i
                        val endTarget = end.f?.i
                        val firstVisibleBegin = firstVisible.S[offset]
                        if (lastVisible != null) {
                            end = lastVisible.S[offset + 1]
                        }
                        if (beginTarget != null && endTarget != null) {
                            val bias = if (orientation == 0) head.g0 else head.h0
                            val beginMargin = firstVisibleBegin.d()
                            val endMargin = end.d()
                            system.b(
                                firstVisibleBegin.i,
                                beginTarget,
                                beginMargin,
                                bias,
                                endTarget,
                                end.i,
                                endMargin,
                                7
                            )
                        }
                    } else if (isChainSpread && firstVisible != null) {
                        val matchCount = chainHead.j
                        // The strength is 8 only when every traversed widget, including those with
                        // j0 equal to 8, was counted as a match widget; otherwise it is 5.
                        val applyFixedEquality = matchCount > 0 && chainHead.i == matchCount
                        var previousVisible: ConstraintWidget = firstVisible
                        var current: ConstraintWidget? = firstVisible
                        while (current != null) {
                            // Following p0 past widgets whose j0 is 8 skips invisible members. For
                            // a chain A, B (j0 = 8), C, widget A's end is placed against C's
                            // begin.
                            var next: ConstraintWidget? = current.p0[orientation]
                            while (next != null && next.j0 == 8) {
                                next = next.p0[orientation]
                            }
                            if (next != null || current === lastVisible) {
                                val beginAnchor = current.S[offset]
                                val begin = beginAnchor.i
                                var beginTarget = beginAnchor.f?.i
                                // A widget's begin is tied to the previous visible widget's end.
                                // The first visible widget instead uses the first member's begin
                                // target.
                                if (previousVisible !== current) {
                                    beginTarget = previousVisible.S[offset + 1].i
                                } else if (current === firstVisible) {
                                    beginTarget = first.S[offset].f?.i
                                }
                                val beginMargin = beginAnchor.d()
                                var endMargin = current.S[offset + 1].d()
                                val endTargetAnchor: ConstraintAnchor?
                                val endTarget: SolverVariable?
                                if (next != null) {
                                    endTargetAnchor = next.S[offset]
                                    endTarget = endTargetAnchor.i
                                } else {
                                    endTargetAnchor = last.S[offset + 1].f
                                    endTarget = endTargetAnchor?.i
                                }
                                val end = current.S[offset + 1].i
                                if (endTargetAnchor != null) {
                                    endMargin += endTargetAnchor.d()
                                }
                                // The margin is the previous visible widget's end margin plus this
                                // widget's begin margin. The first visible widget uses only its
                                // own begin margin.
                                var margin = previousVisible.S[offset + 1].d() + beginMargin
                                if (begin != null && beginTarget != null && endTarget != null && end != null) {
                                    if (current === firstVisible) {
                                        margin = firstVisible.S[offset].d()
                                    }
                                    system.b(
                                        begin,
                                        beginTarget,
                                        margin,
                                        0.5f,
                                        endTarget,
                                        end,
                                        if (current === lastVisible) lastVisible.S[offset + 1].d() else endMargin,
                                        if (applyFixedEquality) 8 else 5
                                    )
                                }
                            }
                            if (current.j0 != 8) {
                                previousVisible = current
                            }
                            current = next
                        }
                    } else if (isChainSpreadInside && firstVisible != null) {
                        // The strength is 8 when every traversed widget is a match widget,
                        // otherwise 4.
                        val matchCount = chainHead.j
                        val applyFixedEquality = matchCount > 0 && chainHead.i == matchCount
                        var current: ConstraintWidget? = firstVisible
                        var previousVisible: ConstraintWidget = firstVisible
                        while (current != null) {
                            var next: ConstraintWidget? = current.p0[orientation]
                            while (next != null && next.j0 == 8) {
                                next = next.p0[orientation]
                            }
                            // Only interior widgets, neither first nor last visible, get a b call
                            // at 0.5 inside this loop.
                            if (current !== firstVisible && current !== lastVisible && next != null) {
                                // Setting next to null here stops the loop after this widget.
                                if (next === lastVisible) {
                                    next = null
                                }
                                val beginAnchor = current.S[offset]
                                val begin = beginAnchor.i
                                val beginTarget = previousVisible.S[offset + 1].i
                                val beginMargin = beginAnchor.d()
                                val currentEndMargin = current.S[offset + 1].d()
                                val endTargetAnchor: ConstraintAnchor?
                                val endTarget: SolverVariable?
                                val end: SolverVariable?
                                if (next != null) {
                                    endTargetAnchor = next.S[offset]
                                    endTarget = endTargetAnchor.i
                                    end = endTargetAnchor.f?.i
                                } else {
                                    endTargetAnchor = lastVisible.S[offset]
                                    endTarget = endTargetAnchor?.i
                                    end = current.S[offset + 1].i
                                }
                                val endMargin =
                                    if (endTargetAnchor != null) endTargetAnchor.d() + currentEndMargin else currentEndMargin
                                val margin = previousVisible.S[offset + 1].d() + beginMargin
                                val strength = if (applyFixedEquality) 8 else 4
                                if (begin != null && beginTarget != null && endTarget != null && end != null) {
                                    system.b(begin, beginTarget, margin, 0.5f, endTarget, end, endMargin, strength)
                                }
                            }
                            if (current.j0 != 8) {
                                previousVisible = current
                            }
                            current = next
                        }
                        // The outer ends are handled separately. With several visible widgets, the
                        // first visible begin and the last visible end each get an e call at
                        // strength 5. With a single visible widget, that widget is centred at 0.5
                        // between both outer targets.
                        val begin = firstVisible.S[offset]
                        val beginTarget = first.S[offset].f
                        val end = lastVisible.S[offset + 1]
                        val endTarget = last.S[offset + 1].f
                        if (beginTarget != null) {
                            if (firstVisible !== lastVisible) {
                                system.e(begin.i, beginTarget.i, begin.d(), 5)
                            } else if (endTarget != null) {
                                system.b(
                                    begin.i,
                                    beginTarget.i,
                                    begin.d(),
                                    0.5f,
                                    end.i,
                                    endTarget.i,
                                    end.d(),
                                    5
                                )
                            }
                        }
                        if (endTarget != null && firstVisible !== lastVisible) {
                            system.e(end.i, endTarget.i, -end.d(), 5)
                        }
                    }
                    // Spread and spread-inside chains with more than one visible widget get one
                    // more b call at 0.5 and strength 5. It spans from the first visible begin's
                    // target to the last visible end's target, or to the last member's end target
                    // when the last member is not the last visible one.
                    if ((isChainSpread || isChainSpreadInside) && firstVisible != null && firstVisible !== lastVisible) {
                        val firstAnchors = firstVisible.S
                        val begin = firstAnchors[offset]
                        if (lastVisible == null) {
                            lastVisible = firstVisible
                        }
                        var end = lastVisible.S[offset + 1]
                        val beginTarget = begin.f?.i
                        var endTarget = end.f?.i
                        if (last !== lastVisible) {
                            endTarget = last.S[offset + 1].f?.i
                        }
                        if (firstVisible === lastVisible) {
                            end = firstAnchors[offset + 1]
                        }
                        if (beginTarget != null && endTarget != null) {
                            val beginMargin = begin.d()
                            val endMargin = lastVisible.S[offset + 1].d()
                            system.b(begin.i, beginTarget, beginMargin, 0.5f, endTarget, end.i, endMargin, 5)
                        }
                    }
                }
            }
        }

        /**
         * When s is 4 and k is null, the click listener and click handler are notified and the ad
         * opens through AdOpener without starting an activity. Every other case starts the ads
         * activity with the parcel attached.
         */
        @JvmStatic
        fun launchAdOverlay(context: Context, adOverlayInfoParcel: AdOverlayInfoParcel, shouldCallOnOverlayOpened: Boolean) {
            if (adOverlayInfoParcel.s == 4 && adOverlayInfoParcel.k == null) {
                val clickListener = adOverlayInfoParcel.j
                if (clickListener != null) {
                    clickListener.onAdClicked()
                }
                val clickHandler = adOverlayInfoParcel.G
                if (clickHandler != null) {
                    clickHandler.notifyClicked()
                }
                // The current activity may be null. It is used only when adInfo is present and
                // sets preferActivityContext; otherwise the passed context is used.
                val activity = adOverlayInfoParcel.l.currentActivity()
                val adInfo = adOverlayInfoParcel.i
                val launchContext: Context =
                    if (adInfo != null && adInfo.preferActivityContext && activity != null) activity else context
                val adOpener = AppServices.SERVICES_GLOBAL.adOpener
                // When adInfo is null, both it and the payload are passed as null.
                AdOpener.open(launchContext, adInfo, adOverlayInfoParcel.q, if (adInfo != null) adInfo.payload else null)
                return
            }
            val intent = Intent()
            // setClassName with a Context resolves the activity inside the calling app's own
            // package.
            intent.setClassName(context, "com.google.android.gms.ads.AdActivity")
            intent.putExtra("com.google.android.gms.ads.internal.overlay.useClientJar",
                adOverlayInfoParcel.u.useClientJar)
            intent.putExtra("shouldCallOnOverlayOpened", shouldCallOnOverlayOpened)
            // The parcel travels inside a one-entry Bundle, stored under the same key as the
            // intent extra that holds the bundle, so the receiving side reads the bundle first and
            // the parcel from it.
            val bundle = Bundle(1)
            bundle.putParcelable("com.google.android.gms.ads.inernal.overlay.AdOverlayInfo",
                adOverlayInfoParcel)
            intent.putExtra("com.google.android.gms.ads.inernal.overlay.AdOverlayInfo", bundle)
            // One extra flag is added only below API 21. A second flag is added whenever the
            // context is not an Activity.
            val isPreLollipop: Boolean = Build.VERSION.SDK_INT < 21

            if (isPreLollipop) {
                intent.addFlags(524288)
            }
            if (context !is Activity) {
                intent.addFlags(268435456)
            }

            val activityLauncher = AppServices.SERVICES_GLOBAL.activityLauncher
            ActivityLauncher.startActivity(context, intent)
        }
    }
}
