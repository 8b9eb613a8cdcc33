// Stand-in for the Zalbera app's server (not the real one): the in-memory data and the logic of
// each endpoint. Field names of the nested classes are the JSON names the app's Gson models read.
package com.zalbera.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Not thread-safe by itself: StandInServer calls it, and serializes its answers, under synchronized(store). */
final class Store {
    private static final String FAVOURITES = "Bibliotheque";
    private static final String CONTACT = "contact@zalbera.com";
    private static final String[] COLORS = {"#F25C54", "#F7B267", "#5DA9E9", "#6BBF59", "#9B5DE5", "#00BBF9"};
    private static final SecureRandom RANDOM = new SecureRandom();

    static final class Other { String age = ""; }

    static final class Listen {
        String songID, level, subject;
        int nbdOfListening;
    }

    static final class Doc {
        String userID, songID, _id;
    }

    static final class Record {
        String recordID, userID, title, theme = "", level, subject, lyrics, type = "record";
        Integer position;
        String composition = "", fileLocation;
    }

    static final class Playlist {
        String _id, userID, name, plnID, playlistImageUrl = "";
        List<Doc> songsList = new ArrayList<>();
        String ID, pID, playlistName, playlistID;

        Playlist(String userID, String plnID, String name) {
            this._id = ID = id();
            this.userID = userID;
            this.plnID = pID = playlistID = plnID;
            this.name = playlistName = name;
        }
    }

    /** Serialized as the app's User; transient fields stay on the server. */
    static final class Account {
        String stamp = id(), firstName, lastName, mail, tel = "", statut = "", birthday = "", level = "";
        Other other = new Other();
        String pseudo;
        transient String userID = id(), password;
        transient boolean premium;
        transient List<Listen> listenings = new ArrayList<>();
        transient List<Record> records = new ArrayList<>();
        transient List<Playlist> playlists = new ArrayList<>();
    }

    private final JsonArray catalogue;
    private final List<Account> accounts = new ArrayList<>();
    private final List<StandInServer.Mail> outbox = new ArrayList<>();

    Store() {
        try (Reader r = new InputStreamReader(Store.class.getResourceAsStream("/com/zalbera/server/catalogue.json"), StandardCharsets.UTF_8)) {
            catalogue = new Gson().fromJson(r, JsonArray.class);
        } catch (Exception e) {
            throw new IllegalStateException("catalogue.json missing from the classpath", e);
        }
    }

    // ---- helpers ----

    private static String id() {
        byte[] b = new byte[12];
        RANDOM.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    private static String password() {
        String chars = "abcdefghjkmnpqrstuvwxyzABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < 8; i++) s.append(chars.charAt(RANDOM.nextInt(chars.length())));
        return s.toString();
    }

    /** A JSON object. Lists put in answers are ArrayLists: Gson 2.8 cannot reflect into java.util's private list classes on JDK 17. */
    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static String str(JsonObject o, String key) {
        return o.get(key).isJsonNull() ? "" : o.get(key).getAsString();
    }

    private void mail(String to, String subject, String body) {
        StandInServer.Mail m = new StandInServer.Mail(to, subject, body);
        outbox.add(m);
        System.out.println("[outbox] " + m);
    }

    List<StandInServer.Mail> outbox() { return new ArrayList<>(outbox); }

    private Account bySession(String stamp) {
        for (Account a : accounts) if (a.stamp.equals(stamp)) return a;
        return null;
    }

    Account byMail(String mail) {
        for (Account a : accounts) if (a.mail.equalsIgnoreCase(mail.trim())) return a;
        return null;
    }

    /** Index of the song in the catalogue, or -1. */
    int songIndex(String songID) {
        for (int i = 0; i < catalogue.size(); i++) if (str(catalogue.get(i).getAsJsonObject(), "ID").equals(songID)) return i;
        return -1;
    }

    private Record record(Account a, String recordID) {
        for (Record r : a.records) if (r.recordID.equals(recordID)) return r;
        return null;
    }

    /** The user's playlists, the favourites one created on first need. */
    private List<Playlist> playlists(Account a) {
        for (Playlist p : a.playlists) if (p.plnID.equals(FAVOURITES)) return a.playlists;
        a.playlists.add(0, new Playlist(a.userID, FAVOURITES, "Bibliothèque"));
        return a.playlists;
    }

    private Playlist playlist(Account a, String plnID) {
        if (a == null) return null;
        for (Playlist p : playlists(a)) if (p.plnID.equals(plnID)) return p;
        return null;
    }

    private static Map<String, Object> auth(boolean err, String info, Account a) {
        return map("err", err, "info", info, "user", a == null ? null : map("stamp", a.stamp));
    }

    // ---- users ----

    Map<String, Object> signup(String firstName, String name, String mail, boolean social) {
        mail = mail.trim();
        if (!mail.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return auth(true, "Adresse mail invalide", null);
        Account a = byMail(mail);
        if (a != null) return social ? auth(false, "Connexion réussie", a) : auth(true, "Un compte existe déjà avec cette adresse mail", null);
        a = new Account();
        a.firstName = firstName;
        a.lastName = name;
        a.mail = mail;
        accounts.add(a);
        if (social) return auth(false, "Compte créé", a);
        a.password = password();
        mail(mail, "Bienvenue sur Zalbera", "Bonjour " + firstName + ", ton compte est créé. Ton mot de passe : " + a.password);
        return auth(false, "Compte créé, ton mot de passe t'a été envoyé par mail", a);
    }

    Map<String, Object> signin(String mail, String password) {
        Account a = byMail(mail);
        if (a == null) return auth(true, "Aucun compte avec cette adresse mail", null);
        if (a.password == null || !a.password.equals(password)) return auth(true, "Mot de passe incorrect", null);
        return auth(false, "Connexion réussie", a);
    }

    Map<String, Object> forgotPW(String mail) {
        Account a = byMail(mail);
        if (a == null) return auth(true, "Aucun compte avec cette adresse mail", null);
        a.password = password();
        mail(a.mail, "Ton nouveau mot de passe Zalbera", "Bonjour " + a.firstName + ", ton nouveau mot de passe : " + a.password);
        return auth(false, "Un nouveau mot de passe t'a été envoyé par mail", null);
    }

    /** The app sends no session, so nothing can be closed then; with one, its stamp is replaced. */
    Map<String, Object> killSession(String session) {
        Account a = bySession(session);
        if (a != null) a.stamp = id();
        return map("ok", String.valueOf(a != null));
    }

    Map<String, Object> updateAccountInfo(String session, String lastName, String firstName, String mail, String tel, String statut,
                                          String level, String birthday, String oldPassword, String password0, String password) {
        Account a = bySession(session);
        Account owner = mail.isEmpty() ? null : byMail(mail);
        boolean badPassword = !password.isEmpty() && (!password.equals(password0) || (a != null && a.password != null && !a.password.equals(oldPassword)));
        if (a == null || (owner != null && owner != a) || badPassword) return map("update", false);
        if (!lastName.isEmpty()) a.lastName = lastName;
        if (!firstName.isEmpty()) a.firstName = firstName;
        if (!mail.isEmpty()) a.mail = mail.trim();
        if (!tel.isEmpty()) a.tel = tel;
        if (!birthday.isEmpty()) a.birthday = birthday;
        if (!password.isEmpty()) a.password = password;
        a.statut = statut;
        a.level = level;
        return map("update", true);
    }

    Map<String, Object> setPseudo(String session, String pseudo) {
        Account a = bySession(session);
        pseudo = pseudo.trim();
        if (a == null) return map("success", false, "message", "Session inconnue");
        if (pseudo.isEmpty()) return map("success", false, "message", "Le pseudo est vide");
        for (Account o : accounts)
            if (o != a && pseudo.equalsIgnoreCase(o.pseudo)) return map("success", false, "message", "Ce pseudo est déjà pris");
        a.pseudo = pseudo;
        return map("success", true, "message", "Pseudo enregistré");
    }

    Map<String, Object> setUserOtherInfo(String session, String level, String statut, String age) {
        Account a = bySession(session);
        if (a == null) return map("update", false);
        a.level = level;
        a.statut = statut;
        a.other.age = age;
        return map("update", true);
    }

    Map<String, Object> deleteAccount(String session) {
        return map("signOut", accounts.remove(bySession(session)));
    }

    // ---- songs ----

    Map<String, Object> initial(String session) {
        Account a = bySession(session);
        Set<String> subjects = new LinkedHashSet<>();
        for (JsonElement e : catalogue)
            if (!str(e.getAsJsonObject(), "level").equals("CDLR")) subjects.add(str(e.getAsJsonObject(), "subject"));
        List<Object> subjectEntries = new ArrayList<>();
        for (String s : subjects) {
            String img = Normalizer.normalize(s, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase();
            subjectEntries.add(map("subject", s, "img", img, "color", COLORS[subjectEntries.size() % COLORS.length]));
        }
        Calendar now = Calendar.getInstance();
        int start = now.get(Calendar.YEAR) - (now.get(Calendar.MONTH) < Calendar.SEPTEMBER ? 1 : 0);
        return map("userInfo", a, "songs", catalogue, "subjects", subjectEntries,
                "userListenings", a == null ? new ArrayList<>() : a.listenings, "session", session,
                "premiumStatus", map("isPremium", a != null && a.premium ? "active" : "inactive"),
                "currentSchoolYear", start + "-" + (start + 1), "records", a == null ? new ArrayList<>() : a.records);
    }

    /** Ten songs from index i: those of the level (all levels when the catalogue has none of it), plus the driving-code videos for that interest. */
    Map<String, Object> wall(String i, String session, String level, String interest) {
        Account a = bySession(session);
        List<JsonElement> page = new ArrayList<>();
        if (a == null) return map("songs", page);
        String lv = level.isEmpty() ? a.level : level;
        boolean knownLevel = false;
        for (JsonElement e : catalogue) knownLevel |= str(e.getAsJsonObject(), "level").equals(lv);
        boolean videos = interest.contains("code") || interest.contains("les 3");
        List<JsonElement> fit = new ArrayList<>();
        for (JsonElement e : catalogue) {
            String songLevel = str(e.getAsJsonObject(), "level");
            if (songLevel.equals("CDLR") ? videos : !knownLevel || songLevel.equals(lv)) fit.add(e);
        }
        int from = i.matches("\\d+") ? Integer.parseInt(i) : 0;
        for (int k = from; k < fit.size() && k < from + 10; k++) page.add(fit.get(k));
        return map("songs", page);
    }

    Map<String, Object> trackMusic(String trackID, String level, String subject, String session) {
        Account a = bySession(session);
        if (a == null) return map("musicListened", new ArrayList<>());
        if (songIndex(trackID) < 0 && record(a, trackID) == null) return map("musicListened", a.listenings);
        Listen l = null;
        for (Listen x : a.listenings) if (x.songID.equals(trackID)) l = x;
        if (l == null) {
            l = new Listen();
            l.songID = trackID;
            a.listenings.add(l);
        }
        l.level = level;
        l.subject = subject;
        l.nbdOfListening++;
        return map("musicListened", a.listenings);
    }

    Map<String, Object> getKeys(String session, String songID, String baseUrl) {
        if (bySession(session) == null || songIndex(songID) < 0) return map("err", true, "link", null, "filename", null);
        return map("err", false, "link", baseUrl + "audio/" + songID, "filename", songID + ".wav");
    }

    // ---- playlists (playlistID is always the playlist's plnID) ----

    Map<String, Object> newPlaylist(String session, String name) {
        Account a = bySession(session);
        if (a == null || name.trim().isEmpty()) return map("success", false, "playlist", null);
        Playlist p = new Playlist(a.userID, id(), name.trim());
        playlists(a).add(p);
        return map("success", true, "playlist", p);
    }

    Map<String, Object> updatePlaylist(String session, String plnID, String newName, String imageUrl) {
        Playlist p = playlist(bySession(session), plnID);
        if (p == null) return map("success", false, "playlist", null);
        if (!newName.trim().isEmpty()) p.name = p.playlistName = newName.trim();
        if (!imageUrl.isEmpty()) p.playlistImageUrl = imageUrl;
        return map("success", true, "playlist", p);
    }

    Map<String, Object> loadPlaylists(String session) {
        Account a = bySession(session);
        return map("playlists", a == null ? new ArrayList<>() : playlists(a));
    }

    Map<String, Object> deletePlaylist(String session, String plnID) {
        Account a = bySession(session);
        Playlist p = playlist(a, plnID);
        boolean ok = p != null && !plnID.equals(FAVOURITES) && a.playlists.remove(p);
        return map("success", ok, "playlists", null);
    }

    Map<String, Object> addToPlaylist(String session, String plnID, String songID) {
        Account a = bySession(session);
        Playlist p = playlist(a, plnID);
        if (p == null || (songIndex(songID) < 0 && record(a, songID) == null)) return map("success", false, "playlist", null);
        boolean present = false;
        for (Doc d : p.songsList) present |= d.songID.equals(songID);
        if (!present) {
            Doc d = new Doc();
            d.userID = a.userID;
            d.songID = songID;
            d._id = id();
            p.songsList.add(d);
        }
        return map("success", true, "playlist", p);
    }

    Map<String, Object> removeFromPlaylist(String session, String plnID, String docID) {
        Playlist p = playlist(bySession(session), plnID);
        boolean ok = p != null && p.songsList.removeIf(d -> d._id.equals(docID));
        return map("success", ok, "playlists", ok ? p : null);
    }

    Map<String, Object> sharedPlaylist(String plnID) {
        if (!plnID.equals(FAVOURITES))
            for (Account a : accounts)
                for (Playlist p : a.playlists)
                    if (p.plnID.equals(plnID))
                        return map("found", true, "playlistName", map("plnID", p.plnID, "playlistName", p.name, "userID", p.userID, "id", p._id),
                                "sharedPlaylist", new ArrayList<>(Collections.singletonList(p)));
        return map("found", false, "playlistName", null, "sharedPlaylist", null);
    }

    // ---- records ----

    Map<String, Object> saveRecord(boolean isNew, String session, String fileLocation, String recordID, String title,
                                   String lyrics, String level, String subject) {
        Account a = bySession(session);
        Record r = a == null ? null : record(a, recordID);
        if (a == null || recordID.isEmpty() || (isNew ? r != null : r == null)) return map("success", false);
        if (isNew) {
            r = new Record();
            r.recordID = recordID;
            r.userID = a.userID;
            r.position = a.records.isEmpty() ? 0 : a.records.get(a.records.size() - 1).position + 1;
            a.records.add(r);
        }
        r.title = title;
        r.lyrics = lyrics;
        r.level = level;
        r.subject = subject;
        if (isNew || !fileLocation.isEmpty()) r.fileLocation = fileLocation; // the app may leave it out
        return map("success", true);
    }

    Map<String, Object> deleteRecord(String session, String recordID) {
        Account a = bySession(session);
        Record r = a == null ? null : record(a, recordID);
        if (r == null) return map("success", false);
        a.records.remove(r);
        for (Playlist p : a.playlists) p.songsList.removeIf(d -> d.songID.equals(recordID));
        return map("success", true);
    }

    Map<String, Object> messageRecord(String session, String mail, String message) {
        Account a = bySession(session);
        if (a == null || message.trim().isEmpty()) return map("success", false);
        mail(CONTACT, "Message de " + (mail.isEmpty() ? a.mail : mail), message);
        return map("success", true);
    }
}
