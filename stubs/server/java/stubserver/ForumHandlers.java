// Stand-in for the institute web service's endpoints, the forum: the feed with its menus,
// filters and search (Get_Forum), the users who post (Get_UserList_For_Forum), posting, editing and
// deleting a post (Insert_Form, RemoveFormonID), replies with their likes and dislikes, and sharing
// a post with users (Share_Forum). Posts are references of RType "Forum" (PK_ReferenceID). Each
// reply is computed from the records in the form its caller in the app parses.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import static stubserver.LoginHandlers.fullName;
import static stubserver.Records.pair;
import static stubserver.Records.str;

public class ForumHandlers {

    private static final int PAGE = 10;

    private final Records db;

    public ForumHandlers(StubServer server) {
        this.db = server.records();
    }

    // ---- the feed

    /**
     * GET mobileservice.asmx/Get_Forum (index = rows already shown, userid, Forum = Any | Self
     * (posted by userid) | Share (shared with userid) | Fav (userid's favourites) | Ins (most
     * replied) | Week (last 7 days), subject = a subject class or subject id, book, chapter, Topic,
     * Tag, Searchtext in title, text or tags; blank or "0" = any) -> one page of posts, newest first.
     */
    public Reply forum(Request req) {
        String user = req.p("userid");
        String menu = req.p("Forum");
        String subject = subjectId(req.p("subject"));
        String search = req.p("Searchtext").trim().toLowerCase();
        LocalDateTime weekAgo = LocalDateTime.now().minusDays(7);
        List<JsonObject> posts = db.where("forumPosts", p -> is(p, "SubjectId", subject)
                && is(p, "BookId", req.p("book")) && is(p, "ChapterId", req.p("chapter"))
                && is(p, "TopicId", req.p("Topic"))
                && (any(req.p("Tag")) || has("forumTags", id(p), "TagId", req.p("Tag")))
                && (search.isEmpty() || searchText(p).contains(search))
                && (!menu.equals("Self") || str(p, "CreatedBy").equals(user))
                && (!menu.equals("Share") || has("forumShares", id(p), "UserID", user))
                && (!menu.equals("Fav") || isFavourite(p, user))
                && (!menu.equals("Ins") || !replies(id(p)).isEmpty())
                && (!menu.equals("Week") || LoginHandlers.time(str(p, "CreatedDate")).isAfter(weekAgo)));
        Comparator<JsonObject> newest = Comparator.comparing((JsonObject p) -> LoginHandlers.time(str(p, "CreatedDate"))).reversed();
        posts.sort(menu.equals("Ins") ? Comparator.comparing((JsonObject p) -> -replies(id(p)).size()).thenComparing(newest) : newest);
        int from = number(req.p("index"));
        JsonArray out = new JsonArray();
        for (int i = from; i < posts.size() && i < from + PAGE; i++) {
            out.add(postRow(posts.get(i), user));
        }
        return Reply.json(out);
    }

    /** A post as Get_Forum gives it; "name" is the author's first and last name and id run together. */
    private JsonObject postRow(JsonObject p, String user) {
        JsonObject author = db.first("users", "PK_UserID", str(p, "CreatedBy"));
        JsonObject o = new JsonObject();
        for (String f : new String[]{"PK_ReferenceID", "Ref_Subject", "Comment", "VideoCount", "RType", "CreatedDate", "ModifiedDate"}) {
            o.addProperty(f, str(p, f));
        }
        o.addProperty("Rcount", String.valueOf(replies(id(p)).size()));
        o.addProperty("IsFav", isFavourite(p, user) ? "1" : "0");
        o.addProperty("Photo", str(author, "Photo"));
        o.addProperty("name", str(author, "FirstName") + str(author, "LastName") + str(author, "PK_UserID"));
        JsonArray tags = new JsonArray();
        for (String tag : tagNames(p)) {
            JsonObject t = new JsonObject();
            t.addProperty("name", tag);
            tags.add(t);
        }
        o.add("TagList", tags);
        return o;
    }

    /**
     * mobileservice.asmx/Get_UserList_For_Forum (Search) -> the users who have posted, whose name
     * holds the search text, most posts first: [{Total, Name, CreatedBy, Photo, UserType,
     * UserTypeID, UserLocation}].
     */
    public Reply forumUsers(Request req) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject u : db.rows("users")) {
            int total = db.where("forumPosts", "CreatedBy", str(u, "PK_UserID")).size();
            if (total > 0 && fullName(u).toLowerCase().contains(req.p("Search").trim().toLowerCase())) {
                JsonObject o = new JsonObject();
                o.addProperty("Total", String.valueOf(total));
                o.addProperty("Name", fullName(u));
                o.addProperty("CreatedBy", str(u, "PK_UserID"));
                o.addProperty("Photo", str(u, "Photo"));
                o.addProperty("UserType", str(u, "FK_UserTypeID").equals("3") ? "Teacher" : "Student");
                o.addProperty("UserTypeID", str(u, "FK_UserTypeID"));
                o.addProperty("UserLocation", str(u, "City"));
                rows.add(o);
            }
        }
        rows.sort(Comparator.comparing((JsonObject o) -> -Integer.parseInt(str(o, "Total"))));
        JsonArray out = new JsonArray();
        rows.forEach(out::add);
        return Reply.json(out);
    }

    // ---- posting, editing, deleting, sharing

    /**
     * mobileservice.asmx/Insert_Form (ID = "0" for a new post or the post to edit, Reference_Subject,
     * Comment, UserId, strTagList, strSharedUserList = user ids with commas, BoardID, DegreeID,
     * StreamID, StandardID, SubjectId, BookId, ChapterId, TopicId, SubtopicId; "0" = not picked, which
     * keeps an edited post's own) -> stores the post, its tags and shares; {"status","msg"}. Only
     * the author edits a post; a title is required.
     */
    public Reply saveForum(Request req) {
        if (req.p("Reference_Subject").trim().isEmpty()) {
            return Reply.status("0", "Title is empty");
        }
        String now = LocalDateTime.now().format(LoginHandlers.TIME);
        JsonObject post;
        if (any(req.p("ID"))) {
            post = new JsonObject();
            post.addProperty("CreatedBy", req.p("UserId"));
            post.addProperty("RType", "Forum");
            post.addProperty("VideoCount", "0");
            post.addProperty("CreatedDate", now);
            db.insert("forumPosts", "PK_ReferenceID", post);
        } else {
            post = db.first("forumPosts", "PK_ReferenceID", req.p("ID"));
            if (post == null || !str(post, "CreatedBy").equals(req.p("UserId"))) {
                return Reply.status("0", "Post not found");
            }
        }
        post.addProperty("Ref_Subject", req.p("Reference_Subject").trim());
        post.addProperty("Comment", req.p("Comment"));
        for (String f : new String[]{"BoardID", "DegreeID", "StreamID", "StandardID", "SubjectId", "BookId", "ChapterId", "TopicId", "SubtopicId"}) {
            if (!any(req.p(f)) || !post.has(f)) {
                post.addProperty(f, req.p(f));
            }
        }
        post.addProperty("ModifiedDate", now);
        String id = id(post);
        if (!any(req.p("strTagList"))) {
            db.rows("forumTags").removeIf(t -> str(t, "ForumID").equals(id));
            for (String tag : req.p("strTagList").split(",")) {
                db.rows("forumTags").add(pair("ForumID", id, "TagId", tag.trim()));
            }
        }
        for (String user : req.p("strSharedUserList").split(",")) {
            share(id, user.trim(), req.p("UserId"));
        }
        return Reply.status("1", "Forum saved");
    }

    /** mobileservice.asmx/RemoveFormonID (ID) -> deletes the post with its replies, votes, tags and shares; {"status","msg"}. */
    public Reply deleteForum(Request req) {
        String id = req.p("ID");
        if (db.first("forumPosts", "PK_ReferenceID", id) == null) {
            return Reply.status("0", "Post not found");
        }
        db.rows("forumPosts").removeIf(p -> id(p).equals(id));
        for (JsonObject r : replies(id)) {
            db.rows("forumReplyVotes").removeIf(v -> str(v, "ReplyID").equals(str(r, "ID")));
        }
        for (String table : new String[]{"forumReplies", "forumTags", "forumShares"}) {
            db.rows(table).removeIf(r -> str(r, "ForumID").equals(id));
        }
        return Reply.status("1", "Forum deleted");
    }

    /** mobileservice.asmx/Share_Forum (ID = post, UserId = to, SharedBy_UserId) -> {"status","msg"}. */
    public Reply shareForum(Request req) {
        if (db.first("forumPosts", "PK_ReferenceID", req.p("ID")) == null
                || db.first("users", "PK_UserID", req.p("UserId")) == null) {
            return Reply.status("0", "Post or user not found");
        }
        share(req.p("ID"), req.p("UserId"), req.p("SharedBy_UserId"));
        return Reply.status("1", "Forum shared");
    }

    private void share(String forumId, String userId, String by) {
        if (!userId.isEmpty() && !has("forumShares", forumId, "UserID", userId)) {
            JsonObject s = pair("ForumID", forumId, "UserID", userId);
            s.addProperty("SharedBy", by);
            db.rows("forumShares").add(s);
        }
    }

    // ---- replies

    /** mobileservice.asmx/Get_Forume_Reply (forumId) -> the post's replies, oldest first: [{ID, Reply, CreateDate, photo, name}]. */
    public Reply replyList(Request req) {
        JsonArray out = new JsonArray();
        for (JsonObject r : replies(req.p("forumId"))) {
            JsonObject u = db.first("users", "PK_UserID", str(r, "UserID"));
            JsonObject o = new JsonObject();
            o.addProperty("ID", str(r, "ID"));
            o.addProperty("Reply", str(r, "Reply"));
            o.addProperty("CreateDate", str(r, "CreateDate"));
            o.addProperty("photo", str(u, "Photo"));
            o.addProperty("name", fullName(u));
            out.add(o);
        }
        return Reply.json(out);
    }

    /**
     * mobileservice.asmx/Count_ForForumReply (UserId, id = post) -> per reply, in the order of
     * Get_Forume_Reply: [{LikeCount, DislikeCount, Like, DisLike}] (Like/DisLike "1" when UserId voted so).
     */
    public Reply replyCounts(Request req) {
        JsonArray out = new JsonArray();
        for (JsonObject r : replies(req.p("id"))) {
            JsonObject o = new JsonObject();
            for (String kind : new String[]{"Like", "DisLike"}) {
                List<JsonObject> votes = db.where("forumReplyVotes", v -> str(v, "ReplyID").equals(str(r, "ID")) && str(v, "Kind").equals(kind));
                o.addProperty(kind.equals("Like") ? "LikeCount" : "DislikeCount", String.valueOf(votes.size()));
                o.addProperty(kind, votes.stream().anyMatch(v -> str(v, "UserID").equals(req.p("UserId"))) ? "1" : "0");
            }
            out.add(o);
        }
        return Reply.json(out);
    }

    /** mobileservice.asmx/Forum_Send_Comment (ReferenceID, userId, comment) -> the new reply's id, 0 when not stored. */
    public Reply sendComment(Request req) {
        if (db.first("forumPosts", "PK_ReferenceID", req.p("ReferenceID")) == null || req.p("comment").trim().isEmpty()) {
            return Reply.json(new JsonPrimitive(0));
        }
        JsonObject r = pair("ForumID", req.p("ReferenceID"), "UserID", req.p("userId"));
        r.addProperty("Reply", req.p("comment").trim());
        r.addProperty("CreateDate", LocalDateTime.now().format(LoginHandlers.TIME));
        db.insert("forumReplies", "ID", r);
        return Reply.json(new JsonPrimitive(Long.parseLong(str(r, "ID"))));
    }

    /** mobileservice.asmx/ReferenceLiked_ForReply (UserId, ReferenceID, ReplyID) -> toggles UserId's like of the reply. */
    public Reply likeReply(Request req) {
        return vote(req, "Like");
    }

    /** mobileservice.asmx/ReferenceDisLiked_ForReply (UserId, ReferenceID, ReplyID) -> toggles UserId's dislike of the reply. */
    public Reply dislikeReply(Request req) {
        return vote(req, "DisLike");
    }

    private Reply vote(Request req, String kind) {
        if (db.first("forumReplies", "ID", req.p("ReplyID")) == null) {
            return Reply.status("0", "Reply not found");
        }
        Predicate<JsonObject> mine = v -> str(v, "ReplyID").equals(req.p("ReplyID"))
                && str(v, "UserID").equals(req.p("UserId")) && str(v, "Kind").equals(kind);
        if (db.rows("forumReplyVotes").removeIf(mine)) {
            return Reply.status("1", kind + " removed");
        }
        JsonObject v = pair("ReplyID", req.p("ReplyID"), "UserID", req.p("UserId"));
        v.addProperty("Kind", kind);
        db.rows("forumReplyVotes").add(v);
        return Reply.status("1", kind + " added");
    }

    // ----

    private static String id(JsonObject post) {
        return str(post, "PK_ReferenceID");
    }

    /** Blank and "0" stand for "any" / "none". */
    private static boolean any(String value) {
        return value.trim().isEmpty() || value.trim().equals("0");
    }

    private static boolean is(JsonObject row, String field, String value) {
        return any(value) || str(row, field).equals(value);
    }

    private boolean has(String table, String forumId, String field, String value) {
        return !db.where(table, r -> str(r, "ForumID").equals(forumId) && str(r, field).equals(value)).isEmpty();
    }

    private boolean isFavourite(JsonObject post, String user) {
        return !db.where("referenceFavourites", f -> str(f, "RefID").equals(id(post)) && str(f, "UserID").equals(user)).isEmpty();
    }

    private List<JsonObject> replies(String forumId) {
        return db.where("forumReplies", "ForumID", forumId);
    }

    private List<String> tagNames(JsonObject post) {
        List<String> names = new ArrayList<>();
        for (JsonObject ft : db.where("forumTags", "ForumID", id(post))) {
            names.add(str(db.first("tags", "TagId", str(ft, "TagId")), "Tagname"));
        }
        return names;
    }

    /** Title, text without markup, and tags, in lower case. */
    private String searchText(JsonObject post) {
        return (str(post, "Ref_Subject") + " " + str(post, "Comment").replaceAll("<[^>]*>", " ") + " "
                + String.join(" ", tagNames(post))).toLowerCase();
    }

    /** A subject class's subject id; any other value as it is. */
    private String subjectId(String value) {
        JsonObject sc = db.first("subjectClasses", "ID", value);
        return sc != null ? str(sc, "SubjectId") : value;
    }

    private static int number(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

}
