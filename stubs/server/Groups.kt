// Stand-in for the app's backend: groups, members, leaderboard, activity, bets, proposals, shared habits and tasks, written from the app's calls alone.
package stubs.server

import java.time.LocalDate
import java.time.ZoneId

const val OWNER = "OWNER"
const val MODERATOR = "MODERATOR"
const val MEMBER = "MEMBER"
val METRICS = setOf("FOCUS_MINUTES", "SESSIONS", "HABIT_DAYS")
private val RANK = listOf(MEMBER, MODERATOR, OWNER)
private const val CODE_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789"

class Group(val id: String, var name: String, var description: String, val inviteCode: String) {
    /** user id → role, in joining order. */
    val members = LinkedHashMap<String, String>()
}

class Bet(
    val id: String, val groupId: String, var creatorId: String, val stake: String, var opponentId: String,
    val metric: String, val target: Int, val durationDays: Int, val startedAt: String,
) {
    var resolved = false
    var winnerId: String? = null
}

class Proposal(
    val id: String, val groupId: String, var proposedBy: String, val title: String, val description: String,
    val metric: String, val target: Int, val durationDays: Int,
) {
    /** user id → in favour. */
    val votes = LinkedHashMap<String, Boolean>()
    var accepted = false
}

class SharedHabit(val id: String, val groupId: String, var createdBy: String, val title: String, val emoji: String, val color: Int) {
    /** day → ids of the members who marked it done that day. */
    val done = HashMap<String, MutableSet<String>>()
}

class SharedTask(val id: String, val groupId: String, var createdBy: String, val title: String, val note: String, val emoji: String, val dueDate: String?) {
    val done = LinkedHashSet<String>()
}

/** As the app's GroupRole.canManage: nobody manages the owner; the owner manages all others; a moderator manages members. */
fun canManage(actor: String?, target: String?) = target != OWNER && (actor == OWNER || (actor == MODERATOR && target == MEMBER))

internal fun GroveServer.serverToday(): LocalDate = LocalDate.ofInstant(now(), ZoneId.systemDefault())

private fun GroveServer.newInviteCode(): String {
    val random = java.security.SecureRandom()
    while (true) {
        val code = (1..6).map { CODE_CHARS[random.nextInt(CODE_CHARS.length)] }.joinToString("")
        if (groups.values.none { it.inviteCode == code }) return code
    }
}

internal fun GroveServer.deleteGroup(g: Group) {
    groups.remove(g.id)
    bets.values.removeIf { it.groupId == g.id }
    proposals.values.removeIf { it.groupId == g.id }
    sharedHabits.values.removeIf { it.groupId == g.id }
    sharedTasks.values.removeIf { it.groupId == g.id }
}

/** An owner who leaves hands the group to the first moderator, else the longest member; an empty group goes. */
internal fun GroveServer.leave(g: Group, userId: String) {
    if (g.members.remove(userId) != OWNER) return
    val heir = g.members.entries.firstOrNull { it.value == MODERATOR } ?: g.members.entries.firstOrNull()
    if (heir == null) deleteGroup(g) else heir.setValue(OWNER)
}

internal fun GroveServer.removeFromAllGroups(userId: String) =
    groups.values.filter { userId in it.members }.forEach { leave(it, userId) }

/** After a merge: everything [from] held in groups now belongs to [to], keeping the higher role. */
internal fun GroveServer.reassignGroupData(from: String, to: String) {
    groups.values.forEach { g ->
        val role = g.members.remove(from) ?: return@forEach
        val mine = g.members[to]
        if (mine == null || RANK.indexOf(role) > RANK.indexOf(mine)) g.members[to] = role
    }
    fun swap(id: String) = if (id == from) to else id
    bets.values.forEach { it.creatorId = swap(it.creatorId); it.opponentId = swap(it.opponentId); it.winnerId = it.winnerId?.let(::swap) }
    proposals.values.forEach { p -> p.proposedBy = swap(p.proposedBy); p.votes.remove(from)?.let { p.votes.putIfAbsent(to, it) } }
    sharedHabits.values.forEach { h -> h.createdBy = swap(h.createdBy); h.done.values.forEach { if (it.remove(from)) it += to } }
    sharedTasks.values.forEach { t -> t.createdBy = swap(t.createdBy); if (t.done.remove(from)) t.done += to }
}

internal fun GroveServer.groupRoutes() {
    fun Call.member(groupId: String): Group {
        val g = groups[groupId] ?: throw HttpError(404, "no such group")
        if (user.id !in g.members) throw HttpError(403, "not a member of this group")
        return g
    }
    // The path id is the group's id; the app also passes an invite code there, so one matches too.
    fun Call.group(): Group = member(p("id").trim().let { key -> groups[key]?.id ?: groups.values.firstOrNull { it.inviteCode.equals(key, true) }?.id ?: key })
    fun Call.positive(key: String) = int(key).also { if (it <= 0) throw HttpError(422, "$key must be above zero") }
    fun Call.metric() = str("metric").also { if (it !in METRICS) throw HttpError(422, "metric must be one of $METRICS") }
    fun Call.day(key: String) = str(key).trim().also { runCatching { LocalDate.parse(it) }.getOrNull() ?: throw HttpError(422, "$key must be yyyy-MM-dd") }
    fun Call.title(key: String) = str(key).trim().ifBlank { throw HttpError(422, "$key is blank") }
    fun Call.mayEdit(g: Group, ownerId: String) {
        if (ownerId != user.id && g.members[user.id] == MEMBER) throw HttpError(403, "only its author, a moderator or the owner may do that")
    }

    fun groupJson(g: Group, userId: String) = obj(
        "id" to g.id, "name" to g.name, "invite_code" to g.inviteCode, "member_count" to g.members.size,
        "is_owner" to (g.members[userId] == OWNER), "role" to g.members[userId], "description" to g.description,
    )
    fun person(userId: String, vararg more: Pair<String, Any?>) = users[userId].let {
        obj("user_id" to userId, "display_name" to (it?.displayName ?: ""), "emoji" to (it?.emoji ?: ""), *more)
    }
    fun betJson(b: Bet) = obj(
        "id" to b.id, "stake" to b.stake, "opponent_id" to b.opponentId, "metric" to b.metric, "target" to b.target,
        "duration_days" to b.durationDays, "started_at" to b.startedAt, "resolved" to b.resolved, "winner_id" to b.winnerId,
    )
    fun proposalJson(p: Proposal): Any {
        val size = groups[p.groupId]?.members?.size ?: 0
        return obj(
            "id" to p.id, "title" to p.title, "description" to p.description, "metric" to p.metric, "target" to p.target,
            "duration_days" to p.durationDays, "votes_for" to p.votes.values.count { it }, "votes_against" to p.votes.values.count { !it },
            "group_size" to size, "votes_needed" to size / 2 + 1, "accepted" to p.accepted,
        )
    }
    fun habitJson(h: SharedHabit, day: String) = obj(
        "id" to h.id, "group_id" to h.groupId, "created_by" to h.createdBy, "title" to h.title, "emoji" to h.emoji,
        "color" to h.color, "day" to day,
        "members" to groups[h.groupId]?.members?.keys?.map { person(it, "done" to (it in h.done[day].orEmpty())) },
    )
    fun taskJson(t: SharedTask) = obj(
        "id" to t.id, "group_id" to t.groupId, "created_by" to t.createdBy, "title" to t.title, "note" to t.note,
        "emoji" to t.emoji, "due_date" to t.dueDate,
        "members" to groups[t.groupId]?.members?.keys?.map { person(it, "done" to (it in t.done)) },
    )

    route("POST", "groups") {
        val g = Group(newId(), title("name"), opt("description")?.trim().orEmpty(), newInviteCode())
        g.members[user.id] = OWNER
        groups[g.id] = g
        groupJson(g, user.id)
    }
    route("GET", "groups") { groups.values.filter { user.id in it.members }.map { groupJson(it, user.id) } }
    route("POST", "groups/join") {
        val code = str("code").trim()
        val g = groups.values.firstOrNull { it.inviteCode.equals(code, true) } ?: throw HttpError(404, "no group has this invite code")
        g.members.putIfAbsent(user.id, MEMBER)
        groupJson(g, user.id)
    }

    // Routes addressed by the item's own id come before the groups/{id}/… ones.
    route("POST", "groups/bets/{id}/resolve") {
        val b = bets[p("id")] ?: throw HttpError(404, "no such bet")
        member(b.groupId)
        if (user.id != b.creatorId && user.id != b.opponentId) throw HttpError(403, "only the two sides resolve a bet")
        if (b.resolved) throw HttpError(409, "bet already resolved")
        val iWon = bool("i_won")
        b.resolved = true
        b.winnerId = if (iWon) user.id else if (user.id == b.creatorId) b.opponentId else b.creatorId
        betJson(b)
    }
    route("POST", "groups/proposals/{id}/vote") {
        val p = proposals[p("id")] ?: throw HttpError(404, "no such proposal")
        val g = member(p.groupId)
        p.votes[user.id] = bool("in_favor")
        if (p.votes.values.count { it } >= g.members.size / 2 + 1) p.accepted = true
        proposalJson(p)
    }
    route("POST", "groups/shared-habits/{id}/toggle") {
        val h = sharedHabits[p("id")] ?: throw HttpError(404, "no such shared habit")
        member(h.groupId)
        val day = day("day")
        val done = h.done.getOrPut(day) { LinkedHashSet() }
        if (bool("done")) done += user.id else done -= user.id
        habitJson(h, day)
    }
    route("DELETE", "groups/shared-habits/{id}") {
        val h = sharedHabits[p("id")] ?: throw HttpError(404, "no such shared habit")
        mayEdit(member(h.groupId), h.createdBy)
        sharedHabits.remove(h.id)
        null
    }
    route("POST", "groups/shared-tasks/{id}/toggle") {
        val t = sharedTasks[p("id")] ?: throw HttpError(404, "no such shared task")
        member(t.groupId)
        if (bool("done")) t.done += user.id else t.done -= user.id
        taskJson(t)
    }
    route("DELETE", "groups/shared-tasks/{id}") {
        val t = sharedTasks[p("id")] ?: throw HttpError(404, "no such shared task")
        mayEdit(member(t.groupId), t.createdBy)
        sharedTasks.remove(t.id)
        null
    }

    route("PATCH", "groups/{id}") {
        val g = group()
        if (g.members[user.id] == MEMBER) throw HttpError(403, "only the owner or a moderator edits the group")
        if (opt("name") != null) g.name = title("name")
        opt("description")?.let { g.description = it.trim() }
        groupJson(g, user.id)
    }
    route("DELETE", "groups/{id}") {
        val g = group()
        if (g.members[user.id] != OWNER) throw HttpError(403, "only the owner deletes the group")
        deleteGroup(g)
        null
    }
    route("POST", "groups/{id}/leave") { leave(group(), user.id); null }
    route("GET", "groups/{id}/members") { group().let { g -> g.members.map { (id, role) -> person(id, "role" to role) } } }
    route("DELETE", "groups/{id}/members/{userId}") {
        val g = group()
        val target = g.members[p("userId")] ?: throw HttpError(404, "not a member")
        if (!canManage(g.members[user.id], target)) throw HttpError(403, "your role cannot remove this member")
        g.members.remove(p("userId"))
        null
    }
    route("PUT", "groups/{id}/members/{userId}/moderator") {
        val g = group()
        val target = g.members[p("userId")] ?: throw HttpError(404, "not a member")
        if (g.members[user.id] != OWNER || !canManage(OWNER, target)) throw HttpError(403, "only the owner names moderators")
        g.members[p("userId")] = if (bool("moderator")) MODERATOR else MEMBER
        person(p("userId"), "role" to g.members[p("userId")])
    }
    route("GET", "groups/{id}/leaderboard") {
        val today = serverToday().toString()
        group().members.keys.map { id ->
            val acts = users[id]?.activity
            // The member's latest report carries their current sharing choice.
            val hidden = acts?.values?.lastOrNull()?.focusScope == "NOBODY"
            Triple(id, hidden, if (hidden) 0 else acts?.get(today)?.focus ?: 0)
        }.sortedByDescending { it.third }.map { (id, hidden, minutes) -> person(id, "focus_minutes_today" to minutes, "focus_hidden" to hidden) }
    }
    route("GET", "groups/{id}/activity") {
        val day = query["day"]?.takeIf { it.isNotBlank() }
        group().members.keys.map { id ->
            val acts = users[id]?.activity.orEmpty().let { a -> if (day != null) listOfNotNull(a[day]) else a.values.toList() }
            val focus = acts.filter { it.focusScope != "NOBODY" }
            val sport = acts.filter { it.sportScope != "NOBODY" }
            person(
                id,
                "focus_minutes" to focus.takeIf { it.isNotEmpty() }?.sumOf { it.focus },
                "sport_minutes" to sport.takeIf { it.isNotEmpty() }?.sumOf { it.sport },
                "habit_names" to acts.filter { it.focusScope == "FULL" }.flatMap { it.habits },
            )
        }
    }
    route("GET", "groups/{id}/bets") { group().let { g -> bets.values.filter { it.groupId == g.id }.map(::betJson) } }
    route("POST", "groups/{id}/bets") {
        val g = group()
        val opponent = str("opponent_id")
        if (opponent == user.id || opponent !in g.members) throw HttpError(422, "opponent_id must be another member of the group")
        val b = Bet(newId(), g.id, user.id, title("stake"), opponent, metric(), positive("target"), positive("duration_days"), now().toString())
        bets[b.id] = b
        betJson(b)
    }
    route("GET", "groups/{id}/proposals") { group().let { g -> proposals.values.filter { it.groupId == g.id }.map(::proposalJson) } }
    route("POST", "groups/{id}/proposals") {
        val g = group()
        val p = Proposal(newId(), g.id, user.id, title("title"), opt("description")?.trim().orEmpty(), metric(), positive("target"), positive("duration_days"))
        proposals[p.id] = p
        proposalJson(p)
    }
    route("GET", "groups/{id}/shared-habits") {
        val g = group()
        val day = if (query["day"].isNullOrBlank()) serverToday().toString() else
            query.getValue("day").also { runCatching { LocalDate.parse(it) }.getOrNull() ?: throw HttpError(400, "day must be yyyy-MM-dd") }
        sharedHabits.values.filter { it.groupId == g.id }.map { habitJson(it, day) }
    }
    route("POST", "groups/{id}/shared-habits") {
        val g = group()
        val h = SharedHabit(newId(), g.id, user.id, title("title"), opt("emoji")?.ifBlank { null } ?: "\uD83C\uDF31", if (opt("color") == null) 0 else int("color"))
        sharedHabits[h.id] = h
        habitJson(h, serverToday().toString())
    }
    route("GET", "groups/{id}/shared-tasks") { group().let { g -> sharedTasks.values.filter { it.groupId == g.id }.map(::taskJson) } }
    route("POST", "groups/{id}/shared-tasks") {
        val g = group()
        val due = opt("due_date")?.takeIf { it.isNotBlank() }?.let { day("due_date") }
        val t = SharedTask(newId(), g.id, user.id, title("title"), opt("note")?.trim().orEmpty(), opt("emoji")?.ifBlank { null } ?: "📌", due)
        sharedTasks[t.id] = t
        taskJson(t)
    }
}
