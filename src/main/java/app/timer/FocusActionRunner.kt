package app.timer

import app.component.IncomingIntentHandler
import app.habit.ui.HabitViewModel
import java.time.LocalDate

/**
 * Runs the action chosen by kind against receiver; receiver must have the type that kind expects,
 * or the cast throws ClassCastException.
 */
class FocusActionRunner(
    val kind: Int,
    private val receiver: Any,
) : () -> Unit {
    override fun invoke() {
        // Kinds 0 to 7 are handled explicitly; any other value clears the IncomingIntentHandler
        // state to null.
        when (kind) {
            0 -> {
                // Kinds 0, 1 and 2 each submit one command built from the same engine.
                val engine = (receiver as FocusEngineViewModel).engine
                engine.submitCommand { engine.stateRefresh() }
            }
            1 -> {
                val engine = (receiver as FocusEngineViewModel).engine
                engine.submitCommand(StartWorkSuspend(engine, null))
            }
            2 -> {
                val engine = (receiver as FocusEngineViewModel).engine
                engine.submitCommand { engine.applyPomodoroSettings() }
            }
            3 -> {
                // Kinds 3 and 4 move the selected date by one day; LocalDate carries the change
                // across month and year ends.
                val state = (receiver as HabitViewModel).dateStore._selectedDate
                state.value = state.value.minusDays(1)
            }
            4 -> {
                val state = (receiver as HabitViewModel).dateStore._selectedDate
                state.value = state.value.plusDays(1)
            }
            5 -> {
                (receiver as HabitViewModel).dateStore._selectedDate.value = LocalDate.now()
            }
            6 -> {
                // Three passes in a fixed order: properties nodes fill targetNodes, event nodes
                // read targetNodes and fill eventTargets, and the target pass reads eventTargets.
                // Reordering them would make a later pass read an unfilled set.
                val manager = receiver as n0.e_2
                val propertiesNodes = manager.e
                val propertiesElements = propertiesNodes.b
                val propertiesMetadata = propertiesNodes.a
                // The metadata array holds one more entry than the groups scanned. With size 3,
                // groups 0 and 1 are visited; with size 1 the scan is skipped.
                val propertiesLastGroup = propertiesMetadata.size - 2
                val targetNodes = manager.c
                if (propertiesLastGroup >= 0) {
                    var group = 0
                    while (true) {
                        var slots = propertiesMetadata[group]
                        // Only groups that hold at least one occupied slot are visited.
                        if ((slots.inv() shl 7 and slots and -9187201950435737472L) != -9187201950435737472L) {
                            // For the last group this gives 7 slots, for every earlier group 8.
                            // With lastGroup 2, group 2 gives 7 and group 0 gives 8.
                            val slotCount = 8 - ((group - propertiesLastGroup).inv() ushr 31)
                            for (slot in 0 until slotCount) {
                                // A slot is read only when its low metadata byte is below 128.
                                if ((slots and 0xffL) < 128L) {
                                    // Element index is group * 8 + slot; group 2, slot 3 reads
                                    // index 19.
                                    val node = propertiesElements[(group shl 3) + slot] as i0.p_2
                                    var current: i0.p_2? = node.a_5
                                    // Targets are collected only when node.a_5 has p set.
                                    if (current.p) {
                                        // Collect the focus targets of the node itself and its delegates.
                                        var stack: Y.d_2? = null
                                        while (current != null) {
                                            if (current is n0.r_2) {
                                                targetNodes.a(current)
                                            } else if ((current.c and 0x400) != 0 && current is H0.n_2) {
                                                // Scans the delegate chain through f, counting
                                                // delegates whose c has bit 0x400.
                                                var delegate: i0.p_2? = current.r
                                                var matches = 0
                                                while (delegate != null) {
                                                    if ((delegate.c and 0x400) != 0) {
                                                        // The first match replaces current. Later matches
                                                        // push current, once, and then each match onto a
                                                        // stack created on demand with room for 16 entries.
                                                        if (++matches == 1) {
                                                            current = delegate
                                                        } else {
                                                            if (stack == null) {
                                                                stack = Y.d_2(arrayOfNulls<i0.p_2>(16))
                                                            }
                                                            if (current != null) {
                                                                stack.b(current)
                                                                current = null
                                                            }
                                                            stack.b(delegate)
                                                        }
                                                    }
                                                    delegate = delegate.f
                                                }
                                                // With exactly one match the walk continues on that
                                                // delegate, and the stack stays untouched.
                                                if (matches == 1) {
                                                    continue
                                                }
                                            }
                                            // With zero or several matches the next node comes
                                            // from H0.f_2.f with the stack, which may still be
                                            // null.
                                            current = H0.f_2.f(stack)
                                        }
                                        // Collect the nearest focus targets among the children.
                                        val parent = node.a_5
                                        if (!parent.p) {
                                            throw IllegalStateException("visitChildren called on an unattached node")
                                        }
                                        // Work stack for the child walk, with room for 16 entries.
                                        val branches = Y.d_2(arrayOfNulls<i0.p_2>(16))
                                        val child = parent.f
                                        if (child == null) {
                                            // With no direct child f, parent itself is handed to
                                            // H0.f_2.b together with the stack.
                                            H0.f_2.b(branches, parent)
                                        } else {
                                            branches.b(child)
                                        }
                                        while (branches.l()) {
                                            var branch: i0.p_2? = branches.n(branches.c - 1) as i0.p_2
                                            // A branch whose d lacks bit 0x400 is not scanned
                                            // along its chain; it is handed to H0.f_2.b and the
                                            // loop moves on.
                                            if ((branch.d and 0x400) == 0) {
                                                H0.f_2.b(branches, branch)
                                                continue
                                            }
                                            // Walks the sibling chain through f until a node whose
                                            // c has bit 0x400 is found.
                                            while (branch != null) {
                                                if ((branch.c and 0x400) != 0) {
                                                    var branchStack: Y.d_2? = null
                                                    while (branch != null) {
                                                        if (branch is n0.r_2) {
                                                            targetNodes.a(branch)
                                                        } else if ((branch.c and 0x400) != 0 && branch is H0.n_2) {
                                                            var delegate: i0.p_2? = branch.r
                                                            var matches = 0
                                                            while (delegate != null) {
                                                                if ((delegate.c and 0x400) != 0) {
                                                                    if (++matches == 1) {
                                                                        branch = delegate
                                                                    } else {
                                                                        if (branchStack == null) {
                                                                            branchStack = Y.d_2(arrayOfNulls<i0.p_2>(16))
                                                                        }
                                                                        if (branch != null) {
                                                                            branchStack.b(branch)
                                                                            branch = null
                                                                        }
                                                                        branchStack.b(delegate)
                                                                    }
                                                                }
                                                                delegate = delegate.f
                                                            }
                                                            if (matches == 1) {
                                                                continue
                                                            }
                                                        }
                                                        branch = H0.f_2.f(branchStack)
                                                    }
                                                    // Only the first matching sibling is processed; the
                                                    // rest of the chain is skipped.
                                                    break
                                                }
                                                branch = branch.f
                                            }
                                        }
                                    }
                                }
                                // Moves the next slot's metadata byte into the low 8 bits.
                                slots = slots shr 8
                            }
                            // Fewer than 8 slots means the last group was just read, so the scan
                            // ends.
                            if (slotCount != 8) {
                                break
                            }
                        }
                        if (group == propertiesLastGroup) {
                            break
                        }
                        group++
                    }
                }
                // propertiesNodes is cleared only after its scan has finished.
                propertiesNodes.b()
                val eventNodes = manager.d
                val eventElements = eventNodes.b
                val eventMetadata = eventNodes.a
                val eventLastGroup = eventMetadata.size - 2
                val eventTargets = manager.f
                if (eventLastGroup >= 0) {
                    var group = 0
                    while (true) {
                        var slots = eventMetadata[group]
                        if ((slots.inv() shl 7 and slots and -9187201950435737472L) != -9187201950435737472L) {
                            val slotCount = 8 - ((group - eventLastGroup).inv() ushr 31)
                            for (slot in 0 until slotCount) {
                                if ((slots and 0xffL) < 128L) {
                                    val eventNode = eventElements[(group shl 3) + slot] as n0.c_2
                                    val node = eventNode as i0.p_2
                                    var current: i0.p_2? = node.a_5
                                    // A detached event node is set to Inactive and not walked.
                                    val attached = current.p
                                    val inactive = n0.q_2.Inactive
                                    if (!attached) {
                                        eventNode.C(inactive)
                                    } else {
                                        var multipleTargets = false
                                        var needsUpdate = true
                                        var lastTarget: n0.r_2? = null
                                        var stack: Y.d_2? = null
                                        while (current != null) {
                                            if (current is n0.r_2) {
                                                val target = current
                                                // Reaching a second target marks the event node as
                                                // having several targets.
                                                if (lastTarget != null) {
                                                    multipleTargets = true
                                                }
                                                // A target already in targetNodes is recorded in
                                                // eventTargets and needsUpdate is cleared. Its N0()
                                                // may not be final until the target pass, which then
                                                // calls n0.d_2.A for it.
                                                if (targetNodes.c(target)) {
                                                    eventTargets.a(target)
                                                    needsUpdate = false
                                                }
                                                lastTarget = target
                                            } else if ((current.c and 0x400) != 0 && current is H0.n_2) {
                                                var delegate: i0.p_2? = current.r
                                                var matches = 0
                                                while (delegate != null) {
                                                    if ((delegate.c and 0x400) != 0) {
                                                        if (++matches == 1) {
                                                            current = delegate
                                                        } else {
                                                            if (stack == null) {
                                                                stack = Y.d_2(arrayOfNulls<i0.p_2>(16))
                                                            }
                                                            if (current != null) {
                                                                stack.b(current)
                                                                current = null
                                                            }
                                                            stack.b(delegate)
                                                        }
                                                    }
                                                    delegate = delegate.f
                                                }
                                                if (matches == 1) {
                                                    continue
                                                }
                                            }
                                            current = H0.f_2.f(stack)
                                        }
                                        val parent = node.a_5
                                        if (!parent.p) {
                                            throw IllegalStateException("visitChildren called on an unattached node")
                                        }
                                        val branches = Y.d_2(arrayOfNulls<i0.p_2>(16))
                                        val child = parent.f
                                        if (child == null) {
                                            H0.f_2.b(branches, parent)
                                        } else {
                                            branches.b(child)
                                        }
                                        while (branches.l()) {
                                            var branch: i0.p_2? = branches.n(branches.c - 1) as i0.p_2
                                            if ((branch.d and 0x400) == 0) {
                                                H0.f_2.b(branches, branch)
                                            } else {
                                                while (branch != null) {
                                                    if ((branch.c and 0x400) != 0) {
                                                        var branchStack: Y.d_2? = null
                                                        while (branch != null) {
                                                            if (branch is n0.r_2) {
                                                                val target = branch
                                                                if (lastTarget != null) {
                                                                    multipleTargets = true
                                                                }
                                                                if (targetNodes.c(target)) {
                                                                    eventTargets.a(target)
                                                                    needsUpdate = false
                                                                }
                                                                lastTarget = target
                                                            } else if ((branch.c and 0x400) != 0 && branch is H0.n_2) {
                                                                var delegate: i0.p_2? = branch.r
                                                                var matches = 0
                                                                while (delegate != null) {
                                                                    if ((delegate.c and 0x400) != 0) {
                                                                        if (++matches == 1) {
                                                                            branch = delegate
                                                                        } else {
                                                                            if (branchStack == null) {
                                                                                branchStack = Y.d_2(arrayOfNulls<i0.p_2>(16))
                                                                            }
                                                                            if (branch != null) {
                                                                                branchStack.b(branch)
                                                                                branch = null
                                                                            }
                                                                            branchStack.b(delegate)
                                                                        }
                                                                    }
                                                                    delegate = delegate.f
                                                                }
                                                                if (matches == 1) {
                                                                    continue
                                                                }
                                                            }
                                                            branch = H0.f_2.f(branchStack)
                                                        }
                                                        break
                                                    }
                                                    branch = branch.f
                                                }
                                            }
                                        }
                                        // Several targets use n0.d_2.o, a single target copies its
                                        // N0(), and none gives Inactive.
                                        if (needsUpdate) {
                                            eventNode.C(
                                                if (multipleTargets) {
                                                    n0.d_2.o(eventNode)
                                                } else if (lastTarget != null) {
                                                    lastTarget.N0()
                                                } else {
                                                    inactive
                                                }
                                            )
                                        }
                                    }
                                }
                                slots = slots shr 8
                            }
                            if (slotCount != 8) {
                                break
                            }
                        }
                        if (group == eventLastGroup) {
                            break
                        }
                        group++
                    }
                }
                eventNodes.b()
                // The target pass runs last so it can read eventTargets from the event pass.
                val targetElements = targetNodes.b
                val targetMetadata = targetNodes.a
                val targetLastGroup = targetMetadata.size - 2
                if (targetLastGroup >= 0) {
                    var group = 0
                    while (true) {
                        var slots = targetMetadata[group]
                        if ((slots.inv() shl 7 and slots and -9187201950435737472L) != -9187201950435737472L) {
                            val slotCount = 8 - ((group - targetLastGroup).inv() ushr 31)
                            for (slot in 0 until slotCount) {
                                if ((slots and 0xffL) < 128L) {
                                    val target = targetElements[(group shl 3) + slot] as n0.r_2
                                    // Detached targets are skipped.
                                    if (target.p) {
                                        // N0() is read before and after Q0(); n0.d_2.A runs when
                                        // the value changed or when the event pass recorded this
                                        // target.
                                        val previousState = target.N0()
                                        target.Q0()
                                        if (previousState != target.N0() || eventTargets.c(target)) {
                                            n0.d_2.A(target)
                                        }
                                    }
                                }
                                slots = slots shr 8
                            }
                            if (slotCount != 8) {
                                break
                            }
                        }
                        if (group == targetLastGroup) {
                            break
                        }
                        group++
                    }
                }
                // targetNodes and eventTargets are cleared before manager.b runs.
                targetNodes.b()
                eventTargets.b()
                // The callback runs after all three sets are cleared.
                manager.b.invoke()
                // Each set is checked again after the callback. A failed g() check reports
                // unprocessed nodes of that kind.
                if (!propertiesNodes.g()) {
                    s2.t_2.o0("Unprocessed FocusProperties nodes")
                }
                if (!eventNodes.g()) {
                    s2.t_2.o0("Unprocessed FocusEvent nodes")
                }
                if (!targetNodes.g()) {
                    s2.t_2.o0("Unprocessed FocusTarget nodes")
                }
            }
            7 -> {
                val target = receiver as androidx.compose.ui.focus.b_2
                // c is invoked only while f.N0() is Inactive.
                if (target.f.N0() == n0.q_2.Inactive) {
                    target.c.invoke()
                }
            }
            else -> {
                (receiver as IncomingIntentHandler).state.value = null
            }
        }
    }
}
