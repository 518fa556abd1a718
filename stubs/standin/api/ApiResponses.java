/*
 * Stand-in for the radio API server, which can't be had here: the answers of the stand-in server
 * (ApiServer), each computed from the request and the data set (Catalogue): filtering by country,
 * continent, city, genre and catalog ("all" meaning no filter), sorting, paging with page/size,
 * name search, the live track and history computed from each radio's playlist and the clock, the
 * programme (EPG) computed for the asked dates, and the "more apps" list. The JSON keys are those
 * of the app's remote models (horizon.radio.orange.com.remote.model). Every URL in an answer
 * starts with the base URL the client called.
 *
 * "Now" is System.currentTimeMillis(), the clock the app's own code reads in the same process.
 */
package standin.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.Normalizer;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

import standin.api.ApiServer.Reply;
import standin.api.ApiServer.Request;
import standin.api.Catalogue.App;
import standin.api.Catalogue.AppSection;
import standin.api.Catalogue.Continent;
import standin.api.Catalogue.Country;
import standin.api.Catalogue.Episode;
import standin.api.Catalogue.Genre;
import standin.api.Catalogue.Podcast;
import standin.api.Catalogue.Programme;
import standin.api.Catalogue.Radio;
import standin.api.Catalogue.Selection;
import standin.api.Catalogue.Song;
import standin.api.Catalogue.Stream;

final class ApiResponses {

    /** A request that can't be answered: its HTTP status and why. */
    static final class Failure extends RuntimeException {
        final int status;

        Failure(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** Dates as the app parses them ("yyyy-MM-dd'T'HH:mm:ss", local time). */
    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
    private static final int DEFAULT_PAGE_SIZE = 20;
    private static final int RADIO_AUDIO_SECONDS = 30;
    private static final int EPISODE_AUDIO_SECONDS = 20;
    private static final int PREVIEW_AUDIO_SECONDS = 10;
    private static final int EPISODE_SAMPLE_RATE = 8000;
    private static final int MAX_EPG_DAYS = 31;
    private static final int MAX_SUGGESTIONS = 10;

    private final Catalogue data;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    /** The "more apps" markers received (marker, datetime, mid), in order. */
    private final List<JsonObject> appsPlusMarkers = Collections.synchronizedList(new ArrayList<>());

    ApiResponses(Catalogue data) {
        this.data = data;
    }

    Reply answer(Request r) {
        String first = r.segment(0);
        if (first == null) throw new Failure(404, "no such path");
        if ("POST".equals(r.method)) {
            if ("appsplus".equals(first) && r.segments.size() == 3 && "stats".equals(r.segment(2))) {
                return json(appsPlusStats(r));
            }
            throw new Failure(405, "only GET is served here");
        }
        if (!"GET".equals(r.method) && !"HEAD".equals(r.method)) throw new Failure(405, "only GET is served here");
        switch (first) {
            case "localisations":
                return json(localisations(r));
            case "genres":
                return json(genres(r));
            case "tops":
                return json(tops(r));
            case "selections":
                return json(selections(r));
            case "browsing":
                return json(browsing(r));
            case "radios":
                return json(radios(r));
            case "live":
                return json(live(r));
            case "podcasts":
                return json(podcasts(r));
            case "search":
                return json(search(r));
            case "externals":
                return json(externals(r));
            case "appsplus":
                return json(appsPlus(r));
            case "media":
                return media(r);
            case "web":
                return web(r);
            default:
                throw new Failure(404, "no such path");
        }
    }

    Reply failure(int status, String message) {
        JsonObject body = new JsonObject();
        body.add("status", status(0));
        body.addProperty("error", message);
        return new Reply(status, "application/json; charset=utf-8", ApiServer.utf8(gson.toJson(body)), false);
    }

    private Reply json(JsonElement body) {
        return new Reply(200, "application/json; charset=utf-8", ApiServer.utf8(gson.toJson(body)), false);
    }

    // ---------------------------------------------------------------- localisations

    private JsonObject localisations(Request r) {
        if (r.segments.size() == 1) {
            JsonArray result = new JsonArray();
            for (Continent continent : data.continents) {
                JsonObject item = new JsonObject();
                item.addProperty("code", continent.code);
                item.addProperty("name", continent.name);
                item.add("links", links(r, "countries", "localisations/" + continent.code + "/countries"));
                item.addProperty("type", "continent");
                result.add(item);
            }
            return answer(result);
        }
        if (r.segments.size() == 3 && "countries".equals(r.segment(2))) {
            Continent continent = data.continent(r.segment(1));
            if (continent == null) throw new Failure(404, "no continent " + r.segment(1));
            JsonArray result = new JsonArray();
            for (Country country : continent.countries) {
                JsonObject item = new JsonObject();
                item.addProperty("code", country.code);
                item.addProperty("name", country.name);
                item.add("links", links(r, "radios", "tops/radios/" + country.code + "/",
                        "podcasts", "tops/podcasts/" + country.code + "/"));
                item.addProperty("type", "country");
                result.add(item);
            }
            return answer(result);
        }
        throw new Failure(404, "no such path");
    }

    // ---------------------------------------------------------------- genres

    private JsonObject genres(Request r) {
        String kind = kind(r.segment(1));
        if (r.segments.size() == 2) {
            JsonArray result = new JsonArray();
            for (Genre genre : "radios".equals(kind) ? data.genres.radios : data.genres.podcasts) {
                result.add(genreResult(r, kind, genre));
            }
            return answer(result);
        }
        if (r.segments.size() == 3) {
            Genre genre = data.genre(kind, r.segment(2));
            if (genre == null) throw new Failure(404, "no genre " + r.segment(2));
            return answer(genreResult(r, kind, genre));
        }
        throw new Failure(404, "no such path");
    }

    private JsonObject genreResult(Request r, String kind, Genre genre) {
        JsonObject item = new JsonObject();
        JsonArray children = new JsonArray();
        for (Genre child : genre.children) children.add(genreModel(child));
        item.add("children", children);
        item.addProperty("name", genre.name);
        item.add("links", links(r, "self", "genres/" + kind + "/" + genre.slug,
                kind, "browsing/" + kind + "/" + genre.slug + "/all/all/all"));
        item.addProperty("type", genreType(genre));
        item.addProperty("slug", genre.slug);
        return item;
    }

    private static JsonObject genreModel(Genre genre) {
        JsonObject item = new JsonObject();
        item.addProperty("name", genre.name);
        item.addProperty("slug", genre.slug);
        item.addProperty("type", genreType(genre));
        return item;
    }

    private static String genreType(Genre genre) {
        return genre.parent == null ? "genre" : "subgenre";
    }

    // ---------------------------------------------------------------- lists of radios and podcasts

    private JsonObject tops(Request r) {
        String kind = kind(r.segment(1));
        if (r.segments.size() != 3) throw new Failure(404, "no such path");
        String country = r.segment(2);
        if ("radios".equals(kind)) {
            List<Radio> radios = data.radios.stream()
                    .filter(radio -> matches(country, radio.country))
                    .filter(radio -> inCatalog(r, radio.catalogs))
                    .sorted(Comparator.comparingInt((Radio radio) -> -radio.audience))
                    .collect(Collectors.toList());
            return radioPage(r, radios, false);
        }
        List<Podcast> podcasts = data.podcasts.stream()
                .filter(podcast -> matches(country, podcast.country))
                .filter(podcast -> inCatalog(r, podcast.catalogs))
                .sorted(Comparator.comparingInt((Podcast podcast) -> -podcast.audience))
                .collect(Collectors.toList());
        return podcastPage(r, podcasts);
    }

    private JsonObject selections(Request r) {
        if (r.segments.size() != 3) throw new Failure(404, "no such path");
        String kind = kind(r.segment(2));
        Selection selection = data.selection(r.segment(1));
        List<String> slugs = selection == null ? List.of()
                : "radios".equals(kind) ? selection.radios : selection.podcasts;
        if ("radios".equals(kind)) {
            List<Radio> radios = new ArrayList<>();
            for (String slug : slugs) {
                Radio radio = data.radio(slug);
                if (radio != null && inCatalog(r, radio.catalogs)) radios.add(radio);
            }
            return radioPage(r, radios, false);
        }
        List<Podcast> podcasts = new ArrayList<>();
        for (String slug : slugs) {
            Podcast podcast = data.podcast(slug);
            if (podcast != null && inCatalog(r, podcast.catalogs)) podcasts.add(podcast);
        }
        return podcastPage(r, podcasts);
    }

    /** browsing/{radios|podcasts}/{genreSlug}/{continentCode}/{countryCode}/{citySlug}. */
    private JsonObject browsing(Request r) {
        if (r.segments.size() != 6) throw new Failure(404, "no such path");
        String kind = kind(r.segment(1));
        String genre = r.segment(2);
        String continent = r.segment(3);
        String country = r.segment(4);
        String city = r.segment(5);
        boolean byDate = "date".equals(r.param("sort"));
        if ("radios".equals(kind)) {
            List<Radio> radios = data.radios.stream()
                    .filter(radio -> isAll(genre) || hasGenre("radios", radio.genres, genre))
                    .filter(radio -> isAll(continent) || continent.equalsIgnoreCase(continentOf(radio.country)))
                    .filter(radio -> matches(country, radio.country))
                    .filter(radio -> matches(city, radio.city))
                    .sorted(byDate ? Comparator.comparing((Radio radio) -> radio.created).reversed()
                            : Comparator.comparingInt((Radio radio) -> -radio.audience))
                    .collect(Collectors.toList());
            return radioPage(r, radios, false);
        }
        List<Podcast> podcasts = data.podcasts.stream()
                .filter(podcast -> isAll(genre) || hasGenre("podcasts", podcast.genres, genre))
                .filter(podcast -> isAll(continent) || continent.equalsIgnoreCase(continentOf(podcast.country)))
                .filter(podcast -> matches(country, podcast.country))
                // podcasts belong to no city
                .filter(podcast -> isAll(city))
                .sorted(byDate ? Comparator.comparing((Podcast podcast) -> podcast.modified).reversed()
                        : Comparator.comparingInt((Podcast podcast) -> -podcast.audience))
                .collect(Collectors.toList());
        return podcastPage(r, podcasts);
    }

    /** live/{countrySlug}/?filter=: the radios of a country with what they play now. */
    private JsonObject live(Request r) {
        if (r.segments.size() != 2) throw new Failure(404, "no such path");
        String country = r.segment(1);
        boolean onlyPlaying = "true".equalsIgnoreCase(r.param("filter"));
        List<Radio> radios = data.radios.stream()
                .filter(radio -> matches(country, radio.country))
                .filter(radio -> !onlyPlaying || !radio.playlist.isEmpty())
                .sorted(Comparator.comparingInt((Radio radio) -> -radio.audience))
                .collect(Collectors.toList());
        JsonArray result = new JsonArray();
        for (Radio radio : radios) result.add(radioItem(r, radio, false));
        return answer(result, paginate(radios.size(), 1, radios.size()));
    }

    // ---------------------------------------------------------------- radios/{slug}/...

    private JsonObject radios(Request r) {
        Radio radio = r.segment(1) == null ? null : data.radio(r.segment(1));
        if (radio == null) throw new Failure(404, "no radio " + r.segment(1));
        if (r.segments.size() == 2) return answer(radioItem(r, radio, false));
        if (r.segments.size() != 3) throw new Failure(404, "no such path");
        switch (r.segment(2)) {
            case "streams":
                return radioStreams(r, radio);
            case "now":
                return liveNow(r, radio);
            case "history":
                return liveHistory(r, radio);
            case "epgs":
                return epgs(r, radio);
            case "similar": {
                List<Radio> similar = data.radios.stream()
                        .filter(other -> other != radio)
                        .filter(other -> sharedGenres("radios", radio.genres, other.genres) > 0)
                        .sorted(Comparator.comparingInt((Radio other) -> -sharedGenres("radios", radio.genres, other.genres))
                                .thenComparingInt(other -> -other.audience))
                        .collect(Collectors.toList());
                return radioPage(r, similar, false);
            }
            case "podcasts": {
                List<Podcast> podcasts = data.podcasts.stream()
                        .filter(podcast -> radio.slug.equals(podcast.radio))
                        .sorted(Comparator.comparingInt((Podcast podcast) -> -podcast.audience))
                        .collect(Collectors.toList());
                return podcastPage(r, podcasts);
            }
            default:
                throw new Failure(404, "no such path");
        }
    }

    private JsonObject radioStreams(Request r, Radio radio) {
        JsonArray result = new JsonArray();
        for (Stream stream : radio.streams) {
            String url = r.base + "media/audio/radios/" + radio.slug + "/" + stream.id + ".wav";
            result.add(streamItem(r, stream.id, stream.bitrate, "live", url, radio.modified));
        }
        return answer(result);
    }

    /** A StreamItemModel: its keys are the Kotlin property names (the model has no SerializedName). */
    private JsonObject streamItem(Request r, int id, int bitrate, String type, String url, String lastUpdate) {
        JsonObject item = new JsonObject();
        item.addProperty("container", "wav");
        item.addProperty("flag", 0);
        item.addProperty("indiceDispo", 1);
        item.addProperty("bitrate", bitrate);
        item.addProperty("transport", "http");
        item.addProperty("type", type);
        item.addProperty("url", url);
        item.addProperty("audiocodec", "pcm");
        item.addProperty("lastUpdate", lastUpdate);
        item.addProperty("enableCheck", 0);
        item.addProperty("id", id);
        item.addProperty("audiochannels", 1);
        JsonArray links = new JsonArray();
        links.add(link("audio", url));
        item.add("links", links);
        return item;
    }

    /** The song a radio plays now, started at or before now (none for a radio without playlist). */
    private JsonObject liveNow(Request r, Radio radio) {
        JsonArray result = new JsonArray();
        Played now = playing(radio, nowSeconds());
        if (now != null) result.add(liveItem(r, radio, now));
        return answer(result, paginate(result.size(), 1, result.size()));
    }

    /**
     * The songs played before the current one within the last {@code precision} minutes, latest
     * first, paged.
     */
    private JsonObject liveHistory(Request r, Radio radio) {
        int precision = intParam(r, "precision", 60);
        if (precision < 0) throw new Failure(400, "precision must not be negative");
        long now = nowSeconds();
        long since = now - precision * 60L;
        List<Played> played = new ArrayList<>();
        Played current = playing(radio, now);
        if (current != null) {
            int index = current.index;
            long start = current.start;
            while (true) {
                index = Math.floorMod(index - 1, radio.playlist.size());
                start -= radio.playlist.get(index).seconds;
                if (start < since) break;
                played.add(new Played(radio.playlist.get(index), index, start));
            }
        }
        List<Played> page = page(r, played);
        JsonArray result = new JsonArray();
        for (Played one : page) result.add(liveItem(r, radio, one));
        return answer(result, paginate(played.size(), pageNumber(r), result.size()));
    }

    private static final class Played {
        final Song song;
        final int index;
        final long start;

        Played(Song song, int index, long start) {
            this.song = song;
            this.index = index;
            this.start = start;
        }
    }

    /** The playlist plays in a loop from the epoch on; null for a radio without playlist. */
    private static Played playing(Radio radio, long atSecond) {
        if (radio.playlist.isEmpty()) return null;
        long loop = 0;
        for (Song song : radio.playlist) loop += song.seconds;
        long position = Math.floorMod(atSecond, loop);
        long start = atSecond - position;
        for (int i = 0; i < radio.playlist.size(); i++) {
            Song song = radio.playlist.get(i);
            if (position < song.seconds) return new Played(song, i, start);
            position -= song.seconds;
            start += song.seconds;
        }
        throw new IllegalStateException("empty loop");
    }

    private JsonObject liveItem(Request r, Radio radio, Played played) {
        JsonObject item = new JsonObject();
        item.addProperty("date", format(played.start));
        item.add("track", track(r, radio, played.song));
        item.addProperty("type", "song");
        return item;
    }

    private JsonObject track(Request r, Radio radio, Song song) {
        String slug = trackSlug(song);
        JsonObject track = new JsonObject();
        track.addProperty("artist", song.artist);
        track.addProperty("credit", radio.name);
        track.addProperty("permalink", "tracks/" + slug);
        track.addProperty("song", song.title);
        track.addProperty("type", "song");
        track.addProperty("url_image", image(r, "tracks", slug, "medium"));
        return track;
    }

    /**
     * radios/{slug}/epgs?beginDate=&endDate=: each programme on each day from beginDate to endDate
     * (both "yyyy-MM-dd", endDate included) whose weekdays it is on, in order of time.
     */
    private JsonObject epgs(Request r, Radio radio) {
        LocalDate begin = date(r, "beginDate");
        LocalDate end = date(r, "endDate");
        if (end.isBefore(begin)) throw new Failure(400, "endDate is before beginDate");
        if (begin.plusDays(MAX_EPG_DAYS).isBefore(end)) throw new Failure(400, "at most " + MAX_EPG_DAYS + " days");
        List<Map.Entry<LocalDateTime, Programme>> shows = new ArrayList<>();
        for (LocalDate day = begin; !day.isAfter(end); day = day.plusDays(1)) {
            for (Programme programme : radio.programmes) {
                if (programme.days.contains(day.getDayOfWeek().getValue())) {
                    shows.add(Map.entry(day.atTime(LocalTime.parse(programme.start)), programme));
                }
            }
        }
        shows.sort(Map.Entry.comparingByKey());
        JsonArray result = new JsonArray();
        for (Map.Entry<LocalDateTime, Programme> show : shows) {
            Programme programme = show.getValue();
            LocalDateTime start = show.getKey();
            JsonObject item = new JsonObject();
            item.addProperty("begin_date", start.format(DATE_TIME));
            item.addProperty("days", programme.days.stream().map(String::valueOf).collect(Collectors.joining(",")));
            item.addProperty("description", programme.description);
            item.addProperty("duration", programme.minutes);
            item.addProperty("end_date", start.plusMinutes(programme.minutes).format(DATE_TIME));
            item.addProperty("name", programme.name);
            Podcast podcast = programme.podcast == null ? null : data.podcast(programme.podcast);
            if (podcast != null) {
                item.addProperty("podcast_permalink", podcastPermalink(podcast));
                item.addProperty("podcast_url_logo", image(r, "podcasts", podcast.slug, "logo"));
                item.addProperty("podcast_url_logo_large", image(r, "podcasts", podcast.slug, "large"));
                item.addProperty("podcast_url_logo_medium", image(r, "podcasts", podcast.slug, "medium"));
                item.addProperty("podcast_url_logo_small", image(r, "podcasts", podcast.slug, "small"));
            }
            item.addProperty("radio_permalink", radioPermalink(radio));
            item.addProperty("radio_url_logo", image(r, "radios", radio.slug, "logo"));
            item.addProperty("radio_url_logo_large", image(r, "radios", radio.slug, "large"));
            item.addProperty("radio_url_logo_medium", image(r, "radios", radio.slug, "medium"));
            item.addProperty("radio_url_logo_small", image(r, "radios", radio.slug, "small"));
            item.addProperty("start_time", start.toLocalTime().toSecondOfDay());
            item.addProperty("type", "program");
            result.add(item);
        }
        return answer(result);
    }

    private static LocalDate date(Request r, String name) {
        String value = r.param(name);
        if (value == null || value.length() < 10) throw new Failure(400, name + " must be yyyy-MM-dd");
        try {
            return LocalDate.parse(value.substring(0, 10));
        } catch (DateTimeParseException e) {
            throw new Failure(400, name + " must be yyyy-MM-dd");
        }
    }

    // ---------------------------------------------------------------- podcasts/{slug}/...

    private JsonObject podcasts(Request r) {
        Podcast podcast = r.segment(1) == null ? null : data.podcast(r.segment(1));
        if (podcast == null) throw new Failure(404, "no podcast " + r.segment(1));
        if (r.segments.size() == 2) return answer(podcastItem(r, podcast));
        switch (r.segment(2)) {
            case "shows":
                if (r.segments.size() == 3) {
                    List<Episode> episodes = new ArrayList<>(podcast.episodes);
                    episodes.sort(Comparator.comparing((Episode episode) -> episode.published).reversed());
                    JsonArray result = new JsonArray();
                    for (Episode episode : page(r, episodes)) result.add(episodeItem(r, episode));
                    return answer(result, paginate(episodes.size(), pageNumber(r), result.size()));
                }
                if (r.segments.size() == 5 && "streams".equals(r.segment(4))) {
                    Episode episode = episode(podcast, r.segment(3));
                    JsonArray result = new JsonArray();
                    result.add(streamItem(r, 1, EPISODE_SAMPLE_RATE * 16 / 1000, "podcast",
                            episodeAudio(r, episode), episode.published));
                    return answer(result);
                }
                throw new Failure(404, "no such path");
            case "similar": {
                if (r.segments.size() != 3) throw new Failure(404, "no such path");
                List<Podcast> similar = data.podcasts.stream()
                        .filter(other -> other != podcast)
                        .filter(other -> sharedGenres("podcasts", podcast.genres, other.genres) > 0)
                        .sorted(Comparator.comparingInt((Podcast other) -> -sharedGenres("podcasts", podcast.genres, other.genres))
                                .thenComparingInt(other -> -other.audience))
                        .collect(Collectors.toList());
                return podcastPage(r, similar);
            }
            default:
                throw new Failure(404, "no such path");
        }
    }

    private static Episode episode(Podcast podcast, String slug) {
        for (Episode episode : podcast.episodes) {
            if (episode.slug.equals(slug)) return episode;
        }
        throw new Failure(404, "no episode " + slug + " in " + podcast.slug);
    }

    // ---------------------------------------------------------------- search

    private JsonObject search(Request r) {
        if (r.segments.size() == 3 && "completion".equals(r.segment(1))) return completion(r);
        if (r.segments.size() != 2) throw new Failure(404, "no such path");
        // A query in double quotes (a chosen suggestion) is the phrase inside them.
        String query = normalize(r.segment(1).trim().replaceAll("^\"(.*)\"$", "$1"));
        String type = r.param("typeContent");
        boolean byDate = "date".equals(r.param("sort"));
        if ("radios".equals(type)) {
            List<Radio> radios = data.radios.stream()
                    .filter(radio -> normalize(radio.name).contains(query) || normalize(radio.psName).contains(query))
                    .filter(radio -> inCatalog(r, radio.catalogs))
                    .sorted(byDate ? Comparator.comparing((Radio radio) -> radio.created).reversed()
                            : Comparator.comparingInt((Radio radio) -> -radio.audience))
                    .collect(Collectors.toList());
            return radioPage(r, radios, true);
        }
        if ("podcasts".equals(type)) {
            int[] minutes = interval(r.param("durationinterval"));
            List<Podcast> podcasts = data.podcasts.stream()
                    .filter(podcast -> normalize(podcast.name).contains(query))
                    .filter(podcast -> inCatalog(r, podcast.catalogs))
                    .filter(podcast -> podcast.episodes.stream()
                            .anyMatch(episode -> episode.seconds >= minutes[0] * 60L && episode.seconds <= minutes[1] * 60L))
                    .sorted(byDate ? Comparator.comparing((Podcast podcast) -> podcast.modified).reversed()
                            : Comparator.comparingInt((Podcast podcast) -> -podcast.audience))
                    .collect(Collectors.toList());
            return podcastPage(r, podcasts);
        }
        throw new Failure(400, "typeContent must be radios or podcasts");
    }

    /** "min,max" in minutes of an episode's duration; none given: any duration. */
    private static int[] interval(String value) {
        if (value == null || value.isEmpty()) return new int[]{0, Integer.MAX_VALUE / 60};
        String[] bounds = value.split(",");
        try {
            if (bounds.length == 2) return new int[]{Integer.parseInt(bounds[0].trim()), Integer.parseInt(bounds[1].trim())};
        } catch (NumberFormatException ignored) {
            // answered below
        }
        throw new Failure(400, "durationinterval must be min,max");
    }

    /**
     * search/completion/{query}: names of radios and podcasts that start with the query, then
     * those that hold it, each list sorted by audience (sort=audience) or by name.
     */
    private JsonObject completion(Request r) {
        String query = normalize(r.segment(2));
        boolean byAudience = "audience".equals(r.param("sort"));
        List<Radio> radios = data.radios.stream()
                .filter(radio -> normalize(radio.name).contains(query))
                .filter(radio -> inCatalog(r, radio.catalogs))
                .sorted(Comparator.comparing((Radio radio) -> !normalize(radio.name).startsWith(query))
                        .thenComparing(byAudience ? Comparator.comparingInt((Radio radio) -> -radio.audience)
                                : Comparator.comparing((Radio radio) -> radio.name)))
                .limit(MAX_SUGGESTIONS)
                .collect(Collectors.toList());
        List<Podcast> podcasts = data.podcasts.stream()
                .filter(podcast -> normalize(podcast.name).contains(query))
                .filter(podcast -> inCatalog(r, podcast.catalogs))
                .sorted(Comparator.comparing((Podcast podcast) -> !normalize(podcast.name).startsWith(query))
                        .thenComparing(byAudience ? Comparator.comparingInt((Podcast podcast) -> -podcast.audience)
                                : Comparator.comparing((Podcast podcast) -> podcast.name)))
                .limit(MAX_SUGGESTIONS)
                .collect(Collectors.toList());
        JsonObject result = new JsonObject();
        JsonArray radioNames = new JsonArray();
        radios.forEach(radio -> radioNames.add(radio.name));
        JsonArray podcastNames = new JsonArray();
        podcasts.forEach(podcast -> podcastNames.add(podcast.name));
        result.add("radios", radioNames);
        result.add("podcasts", podcastNames);
        return answer(result);
    }

    // ---------------------------------------------------------------- externals (song details)

    /**
     * externals/scriptRebondDeezer.php/...?title=&artist=&encoding=: the songs of the radios'
     * playlists whose title and artist hold the given ones (an empty one matches all), in the
     * shape of a music catalogue's track search.
     */
    private JsonObject externals(Request r) {
        if (r.segments.size() < 2 || !"scriptRebondDeezer.php".equals(r.segment(1))) throw new Failure(404, "no such path");
        String title = normalize(r.param("title"));
        String artist = normalize(r.param("artist"));
        Map<String, Song> songs = new LinkedHashMap<>();
        Map<String, Integer> audience = new LinkedHashMap<>();
        for (Radio radio : data.radios) {
            for (Song song : radio.playlist) {
                if (normalize(song.title).contains(title) && normalize(song.artist).contains(artist)) {
                    songs.putIfAbsent(trackSlug(song), song);
                    audience.merge(trackSlug(song), radio.audience, Integer::sum);
                }
            }
        }
        JsonArray items = new JsonArray();
        for (Map.Entry<String, Song> entry : songs.entrySet()) {
            items.add(catalogueTrack(r, entry.getKey(), entry.getValue(), audience.get(entry.getKey())));
        }
        JsonObject answer = new JsonObject();
        answer.add("data", items);
        answer.addProperty("total", items.size());
        return answer;
    }

    private JsonObject catalogueTrack(Request r, String slug, Song song, int rank) {
        String artistSlug = slugOf(song.artist);
        JsonObject artist = new JsonObject();
        artist.addProperty("id", Math.abs(artistSlug.hashCode() % 1_000_000));
        artist.addProperty("name", song.artist);
        artist.addProperty("link", r.base + "web/artists/" + artistSlug);
        artist.addProperty("picture", image(r, "artists", artistSlug, "logo"));
        artist.addProperty("picture_small", image(r, "artists", artistSlug, "small"));
        artist.addProperty("picture_medium", image(r, "artists", artistSlug, "medium"));
        artist.addProperty("picture_big", image(r, "artists", artistSlug, "big"));
        artist.addProperty("picture_xl", image(r, "artists", artistSlug, "xl"));
        artist.addProperty("tracklist", trackSearch(r, "", song.artist));
        artist.addProperty("type", "artist");

        JsonObject album = new JsonObject();
        album.addProperty("id", Math.abs(slug.hashCode() % 1_000_000));
        album.addProperty("title", song.title);
        album.addProperty("cover", image(r, "albums", slug, "logo"));
        album.addProperty("cover_small", image(r, "albums", slug, "small"));
        album.addProperty("cover_medium", image(r, "albums", slug, "medium"));
        album.addProperty("cover_big", image(r, "albums", slug, "big"));
        album.addProperty("cover_xl", image(r, "albums", slug, "xl"));
        album.addProperty("tracklist", trackSearch(r, song.title, song.artist));
        album.addProperty("type", "album");

        JsonObject item = new JsonObject();
        item.addProperty("id", Math.abs(slug.hashCode() % 1_000_000));
        item.addProperty("readable", true);
        item.addProperty("title", song.title);
        item.addProperty("title_short", song.title);
        item.addProperty("title_version", "");
        item.addProperty("link", r.base + "web/tracks/" + slug);
        item.addProperty("duration", song.seconds);
        item.addProperty("rank", rank);
        item.addProperty("explicit_lyrics", false);
        item.addProperty("explicit_content_lyrics", 0);
        item.addProperty("explicit_content_cover", 0);
        item.addProperty("preview", r.base + "media/audio/tracks/" + slug + ".wav");
        item.add("artist", artist);
        item.add("album", album);
        item.addProperty("type", "track");
        return item;
    }

    private static String trackSearch(Request r, String title, String artist) {
        return r.base + "externals/scriptRebondDeezer.php?title=" + URLEncoder.encode(title, StandardCharsets.UTF_8)
                + "&artist=" + URLEncoder.encode(artist, StandardCharsets.UTF_8) + "&encoding=1";
    }

    // ---------------------------------------------------------------- "more apps"

    /**
     * appsplus/{appId}: the sections of applications, without the asking app itself (mid equal to
     * appId) and without sections left empty; texts in the language of ?lang= or Accept-Language
     * (English when the data has not that language).
     */
    private JsonArray appsPlus(Request r) {
        if (r.segments.size() != 2) throw new Failure(404, "no such path");
        String appId = r.segment(1);
        String lang = language(r);
        JsonArray sections = new JsonArray();
        for (AppSection section : data.appSections) {
            JsonArray apps = new JsonArray();
            for (App app : section.apps) {
                if (app.mid.equals(appId)) continue;
                JsonObject item = new JsonObject();
                item.addProperty("type", "application");
                item.addProperty("title", app.title);
                item.addProperty("mid", app.mid);
                item.addProperty("iconUrl", image(r, "apps", app.mid, "medium"));
                item.addProperty("link", r.base + "web/apps/" + app.mid);
                item.addProperty("desc", text(app.desc, lang));
                item.addProperty("published", app.published);
                apps.add(item);
            }
            if (apps.size() == 0) continue;
            JsonObject item = new JsonObject();
            item.addProperty("type", section.type);
            item.addProperty("desc", text(section.desc, lang));
            item.add("apps", apps);
            sections.add(item);
        }
        return sections;
    }

    /** POST appsplus/{appId}/stats with a JSON array of {marker, datetime[, mid]}. */
    private JsonObject appsPlusStats(Request r) {
        JsonElement body;
        try {
            body = JsonParser.parseString(new String(r.body, StandardCharsets.UTF_8));
        } catch (JsonParseException e) {
            throw new Failure(400, "the body must be a JSON array");
        }
        if (!body.isJsonArray()) throw new Failure(400, "the body must be a JSON array");
        int received = 0;
        for (JsonElement element : body.getAsJsonArray()) {
            if (!element.isJsonObject() || !element.getAsJsonObject().has("marker")
                    || !element.getAsJsonObject().has("datetime")) {
                throw new Failure(400, "each marker needs marker and datetime");
            }
            appsPlusMarkers.add(element.getAsJsonObject());
            received++;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("received", received);
        answer.addProperty("total", appsPlusMarkers.size());
        return answer;
    }

    private static String language(Request r) {
        String lang = r.param("lang");
        if (lang == null) lang = r.header("Accept-Language");
        if (lang == null || lang.length() < 2) return "en";
        return lang.substring(0, 2).toLowerCase(Locale.ROOT);
    }

    private static String text(Map<String, String> texts, String lang) {
        String text = texts.get(lang);
        return text != null ? text : texts.getOrDefault("en", "");
    }

    // ---------------------------------------------------------------- media and web pages

    /** media/audio/... (WAV) and media/images/{kind}/{slug}/{variant}.png. */
    private Reply media(Request r) {
        String what = r.segment(1);
        if ("audio".equals(what)) return audio(r);
        if ("images".equals(what) && r.segments.size() == 5 && r.segment(4).endsWith(".png")) {
            String kind = r.segment(2);
            String slug = r.segment(3);
            if (!exists(kind, slug)) throw new Failure(404, "no image " + kind + "/" + slug);
            String variant = r.segment(4).substring(0, r.segment(4).length() - 4);
            return new Reply(200, "image/png", Media.png(imageSize(variant), Media.colourOf(kind + "/" + slug)), false);
        }
        throw new Failure(404, "no such media");
    }

    private Reply audio(Request r) {
        String kind = r.segment(2);
        String last = r.segments.get(r.segments.size() - 1);
        if (!last.endsWith(".wav")) throw new Failure(404, "no such audio");
        String name = last.substring(0, last.length() - 4);
        if ("radios".equals(kind) && r.segments.size() == 5) {
            Radio radio = data.radio(r.segment(3));
            if (radio == null) throw new Failure(404, "no radio " + r.segment(3));
            for (Stream stream : radio.streams) {
                if (String.valueOf(stream.id).equals(name)) {
                    if (stream.offAir) throw new Failure(404, "stream " + name + " of " + radio.slug + " is off the air");
                    return wav(Media.wav(stream.bitrate * 1000 / 16, Media.toneOf(radio.slug), RADIO_AUDIO_SECONDS));
                }
            }
            throw new Failure(404, "no stream " + name + " of " + radio.slug);
        }
        if ("podcasts".equals(kind) && r.segments.size() == 5) {
            Podcast podcast = data.podcast(r.segment(3));
            if (podcast == null) throw new Failure(404, "no podcast " + r.segment(3));
            Episode episode = episode(podcast, name);
            return wav(Media.wav(EPISODE_SAMPLE_RATE, Media.toneOf(episode.slug), EPISODE_AUDIO_SECONDS));
        }
        if ("tracks".equals(kind) && r.segments.size() == 4 && exists("tracks", name)) {
            return wav(Media.wav(EPISODE_SAMPLE_RATE, Media.toneOf(name), PREVIEW_AUDIO_SECONDS));
        }
        throw new Failure(404, "no such audio");
    }

    private static Reply wav(byte[] bytes) {
        return new Reply(200, "audio/wav", bytes, true);
    }

    /** web/{kind}/{slug}: the page that a web link of an answer names. */
    private Reply web(Request r) {
        if (r.segments.size() != 3 || !exists(r.segment(1), r.segment(2))) throw new Failure(404, "no such page");
        String title = title(r.segment(1), r.segment(2));
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(title)
                + "</title></head><body><h1>" + escape(title) + "</h1><img src=\""
                + image(r, r.segment(1), r.segment(2), "large") + "\" alt=\"\"></body></html>";
        return new Reply(200, "text/html; charset=utf-8", ApiServer.utf8(html), false);
    }

    private boolean exists(String kind, String slug) {
        return title(kind, slug) != null;
    }

    /** The name of what kind/slug names, or null if the data has no such thing. */
    private String title(String kind, String slug) {
        switch (kind) {
            case "radios":
                Radio radio = data.radio(slug);
                return radio == null ? null : radio.name;
            case "podcasts":
                Podcast podcast = data.podcast(slug);
                return podcast == null ? null : podcast.name;
            case "tracks":
            case "albums":
                for (Radio one : data.radios) {
                    for (Song song : one.playlist) {
                        if (trackSlug(song).equals(slug)) return song.artist + " - " + song.title;
                    }
                }
                return null;
            case "artists":
                for (Radio one : data.radios) {
                    for (Song song : one.playlist) {
                        if (slugOf(song.artist).equals(slug)) return song.artist;
                    }
                }
                return null;
            case "apps":
                for (AppSection section : data.appSections) {
                    for (App app : section.apps) {
                        if (app.mid.equals(slug)) return app.title;
                    }
                }
                return null;
            default:
                return null;
        }
    }

    private static int imageSize(String variant) {
        switch (variant) {
            case "small":
                return 32;
            case "medium":
                return 64;
            case "large":
            case "big":
                return 128;
            case "xl":
                return 256;
            default:
                return 48;
        }
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ---------------------------------------------------------------- radio and podcast items

    private JsonObject radioPage(Request r, List<Radio> radios, boolean forSearch) {
        JsonArray result = new JsonArray();
        for (Radio radio : page(r, radios)) result.add(radioItem(r, radio, forSearch));
        return answer(result, paginate(radios.size(), pageNumber(r), result.size()));
    }

    private JsonObject podcastPage(Request r, List<Podcast> podcasts) {
        JsonArray result = new JsonArray();
        for (Podcast podcast : page(r, podcasts)) result.add(podcastItem(r, podcast));
        return answer(result, paginate(podcasts.size(), pageNumber(r), result.size()));
    }

    /**
     * A RadioItemModel, with what it plays now. Search answers (RadioResultItemModel) hold the
     * genres as one string of names.
     */
    private JsonObject radioItem(Request r, Radio radio, boolean forSearch) {
        List<Genre> genres = data.genresOf("radios", radio.genres);
        JsonObject item = new JsonObject();
        item.addProperty("audience", String.valueOf(radio.audience));
        item.addProperty("baseline", radio.baseline);
        item.addProperty("creation_date", radio.created);
        item.addProperty("description", radio.description);
        item.addProperty("enabled", 1);
        item.addProperty("external_id", radio.id);
        if (forSearch) {
            item.addProperty("genres", genres.stream().map(genre -> genre.name).collect(Collectors.joining(", ")));
        } else {
            JsonArray genreArray = new JsonArray();
            for (Genre genre : genres) genreArray.add(genreModel(genre));
            item.add("genres", genreArray);
        }
        item.addProperty("keywords", radio.keywords);
        item.addProperty("language", radio.language);
        item.add("links", links(r, "self", "radios/" + radio.slug, "streams", "radios/" + radio.slug + "/streams",
                "podcasts", "radios/" + radio.slug + "/podcasts"));
        Played now = playing(radio, nowSeconds());
        if (now != null) item.add("live", liveItem(r, radio, now));
        item.addProperty("meta", 0);
        item.addProperty("modification_date", radio.modified);
        item.addProperty("name", radio.name);
        item.addProperty("permalink", radioPermalink(radio));
        item.addProperty("ps_name", radio.psName);
        item.addProperty("service_label", radio.name);
        item.addProperty("slug", radio.slug);
        item.addProperty("type", "radio");
        item.addProperty("url_logo", image(r, "radios", radio.slug, "logo"));
        item.addProperty("url_logo_large", image(r, "radios", radio.slug, "large"));
        item.addProperty("url_logo_medium", image(r, "radios", radio.slug, "medium"));
        item.addProperty("url_logo_small", image(r, "radios", radio.slug, "small"));
        item.addProperty("url_web", r.base + "web/radios/" + radio.slug);
        return item;
    }

    /** A PodcastItemModel, with its latest episode as last_show. */
    private JsonObject podcastItem(Request r, Podcast podcast) {
        JsonObject item = new JsonObject();
        item.addProperty("keywords", podcast.keywords);
        item.addProperty("indice_dispo", 1);
        item.addProperty("description", podcast.description);
        item.addProperty("language", podcast.language);
        item.addProperty("external_id", podcast.id);
        item.addProperty("type", "podcast");
        item.addProperty("enabled", 1);
        item.addProperty("url_logo_medium", image(r, "podcasts", podcast.slug, "medium"));
        item.addProperty("url_logo", image(r, "podcasts", podcast.slug, "logo"));
        item.addProperty("modification_date", podcast.modified);
        podcast.episodes.stream().max(Comparator.comparing((Episode episode) -> episode.published))
                .ifPresent(last -> item.add("last_show", episodeItem(r, last)));
        item.add("links", links(r, "self", podcastPermalink(podcast), "shows", "podcasts/" + podcast.slug + "/shows"));
        item.addProperty("slug", podcast.slug);
        item.addProperty("url_logo_large", image(r, "podcasts", podcast.slug, "large"));
        item.addProperty("audience", podcast.audience);
        item.addProperty("url_web", r.base + "web/podcasts/" + podcast.slug);
        item.addProperty("baseline", podcast.baseline);
        item.addProperty("creation_date", podcast.created);
        item.addProperty("meta", 0);
        item.addProperty("name", podcast.name);
        item.addProperty("permalink", podcastPermalink(podcast));
        item.addProperty("url_logo_small", image(r, "podcasts", podcast.slug, "small"));
        Radio radio = podcast.radio == null ? null : data.radio(podcast.radio);
        if (radio != null) {
            item.addProperty("radio_url_logo", image(r, "radios", radio.slug, "logo"));
            item.addProperty("radio_name", radio.name);
            item.addProperty("radio_permalink", radioPermalink(radio));
        }
        return item;
    }

    /** An EpisodeItem ("show"). */
    private JsonObject episodeItem(Request r, Episode episode) {
        Podcast podcast = episode.podcast;
        JsonObject item = new JsonObject();
        item.addProperty("podcast_name", podcast.name);
        item.addProperty("audience", episode.audience);
        item.addProperty("keywords", podcast.keywords);
        item.addProperty("author", episode.author);
        item.addProperty("indice_dispo", 1);
        item.addProperty("podcast_permalink", podcastPermalink(podcast));
        item.addProperty("description", episode.description);
        item.addProperty("history", 0);
        item.addProperty("creation_date", episode.published);
        item.addProperty("type", "show");
        item.addProperty("duration", episode.seconds);
        item.addProperty("pub_date", episode.published);
        item.addProperty("podcast_url_logo_large", image(r, "podcasts", podcast.slug, "large"));
        item.addProperty("podcast_url_logo", image(r, "podcasts", podcast.slug, "logo"));
        item.addProperty("podcast_url_logo_small", image(r, "podcasts", podcast.slug, "small"));
        item.addProperty("name", episode.name);
        item.add("links", links(r, "streams", "podcasts/" + podcast.slug + "/shows/" + episode.slug + "/streams"));
        item.addProperty("permalink", "podcasts/" + podcast.slug + "/shows/" + episode.slug);
        item.addProperty("slug", episode.slug);
        item.addProperty("podcast_url_logo_medium", image(r, "podcasts", podcast.slug, "medium"));
        return item;
    }

    private static String episodeAudio(Request r, Episode episode) {
        return r.base + "media/audio/podcasts/" + episode.podcast.slug + "/" + episode.slug + ".wav";
    }

    /** Relative to the base URL, so RadioStationService.getRadioDetailsByPath can ask for it. */
    private static String radioPermalink(Radio radio) {
        return "radios/" + radio.slug;
    }

    private static String podcastPermalink(Podcast podcast) {
        return "podcasts/" + podcast.slug + "/";
    }

    private static String image(Request r, String kind, String slug, String variant) {
        return r.base + "media/images/" + kind + "/" + slug + "/" + variant + ".png";
    }

    // ---------------------------------------------------------------- helpers

    private static JsonObject answer(JsonElement result) {
        JsonObject answer = new JsonObject();
        answer.add("result", result);
        answer.add("status", status(1));
        return answer;
    }

    private static JsonObject answer(JsonElement result, JsonObject paginate) {
        JsonObject answer = answer(result);
        answer.add("paginate", paginate);
        return answer;
    }

    private static JsonObject status(int success) {
        JsonObject status = new JsonObject();
        status.addProperty("success", success);
        return status;
    }

    /** count: the items of every page; size: the items of this page. */
    private static JsonObject paginate(int count, int page, int size) {
        JsonObject paginate = new JsonObject();
        paginate.addProperty("count", count);
        paginate.addProperty("page", page);
        paginate.addProperty("size", size);
        return paginate;
    }

    /** links(r, rel, path, rel, path, ...): LinkModels whose hrefs are under the base URL. */
    private static JsonArray links(Request r, String... relsAndPaths) {
        JsonArray links = new JsonArray();
        for (int i = 0; i + 1 < relsAndPaths.length; i += 2) {
            links.add(link(relsAndPaths[i], r.base + relsAndPaths[i + 1]));
        }
        return links;
    }

    private static JsonObject link(String rel, String href) {
        JsonObject link = new JsonObject();
        link.addProperty("rel", rel);
        link.addProperty("href", href);
        return link;
    }

    /** page (from 1) and size (default 20) of the request. */
    private static <T> List<T> page(Request r, List<T> all) {
        int size = pageSize(r);
        long from = (long) (pageNumber(r) - 1) * size;
        if (from >= all.size()) return List.of();
        return all.subList((int) from, (int) Math.min(all.size(), from + size));
    }

    private static int pageNumber(Request r) {
        int page = intParam(r, "page", 1);
        if (page < 1) throw new Failure(400, "page starts at 1");
        return page;
    }

    private static int pageSize(Request r) {
        int size = intParam(r, "size", DEFAULT_PAGE_SIZE);
        if (size < 1) throw new Failure(400, "size must be at least 1");
        return size;
    }

    private static int intParam(Request r, String name, int absent) {
        String value = r.param(name);
        if (value == null || value.isEmpty()) return absent;
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            throw new Failure(400, name + " must be a number");
        }
    }

    private static String kind(String segment) {
        if ("radios".equals(segment) || "podcasts".equals(segment)) return segment;
        throw new Failure(404, "no such path");
    }

    private static boolean isAll(String value) {
        return value == null || "all".equalsIgnoreCase(value);
    }

    private static boolean matches(String asked, String value) {
        return isAll(asked) || asked.equalsIgnoreCase(value);
    }

    /** catalog=all or absent: every catalog. */
    private static boolean inCatalog(Request r, List<String> catalogs) {
        String catalog = r.param("catalog");
        return isAll(catalog) || catalogs.contains(catalog);
    }

    private String continentOf(String countryCode) {
        Country country = data.country(countryCode);
        return country == null ? null : country.continent.code;
    }

    /** Whether the genres named hold the genre asked for, or one of its sub-genres. */
    private boolean hasGenre(String kind, List<String> slugs, String asked) {
        for (Genre genre : data.genresOf(kind, slugs)) {
            if (genre.slug.equals(asked)) return true;
        }
        return false;
    }

    private int sharedGenres(String kind, List<String> one, List<String> other) {
        List<Genre> mine = data.genresOf(kind, one);
        int shared = 0;
        for (Genre genre : data.genresOf(kind, other)) {
            if (mine.contains(genre)) shared++;
        }
        return shared;
    }

    private static String trackSlug(Song song) {
        return slugOf(song.artist + " " + song.title);
    }

    private static String slugOf(String text) {
        return normalize(text).replaceAll("[^a-z0-9]+", "-").replaceAll("(^-|-$)", "");
    }

    /** Lower case without accents, for matching names. */
    private static String normalize(String text) {
        if (text == null) return "";
        return Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT).trim();
    }

    private static long nowSeconds() {
        return Math.floorDiv(System.currentTimeMillis(), 1000L);
    }

    private static String format(long epochSecond) {
        return LocalDateTime.ofInstant(Instant.ofEpochSecond(epochSecond), ZoneId.systemDefault()).format(DATE_TIME);
    }
}
