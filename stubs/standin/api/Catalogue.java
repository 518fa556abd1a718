/*
 * Stand-in for the radio API server, which can't be had here: the data set that the stand-in
 * server (ApiServer) answers from, read with Gson from the JSON files of a data directory
 * (stubs/standin/api/data by default, see data/README.md). Nothing here knows a host: every URL is
 * built per request by ApiResponses.
 */
package standin.api;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.Reader;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Catalogue {

    static final class Continent {
        String code;
        String name;
        List<Country> countries = new ArrayList<>();
    }

    static final class Country {
        String code;
        String name;
        transient Continent continent;
    }

    static final class Genre {
        String slug;
        String name;
        List<Genre> children = new ArrayList<>();
        /** null for a top genre. */
        transient Genre parent;
    }

    static final class Stream {
        int id;
        /** kbit/s of the 16-bit mono PCM that is served: 128 is 8 kHz, 256 is 16 kHz. */
        int bitrate;
        /** A station off the air: its stream is listed, and its audio answers 404. */
        boolean offAir;
    }

    static final class Song {
        String artist;
        String title;
        int seconds;
    }

    static final class Programme {
        String name;
        String description;
        /** "HH:mm", local time. */
        String start;
        int minutes;
        /** ISO days of week, 1 = Monday. */
        List<Integer> days = new ArrayList<>();
        /** slug of the podcast of this programme, or null. */
        String podcast;
    }

    static final class Radio {
        int id;
        String slug;
        String name;
        String psName;
        String baseline;
        String description;
        String country;
        String city;
        String language;
        String keywords;
        int audience;
        String created;
        String modified;
        List<String> genres = new ArrayList<>();
        List<String> catalogs = new ArrayList<>();
        List<Stream> streams = new ArrayList<>();
        List<Song> playlist = new ArrayList<>();
        List<Programme> programmes = new ArrayList<>();
    }

    static final class Episode {
        String slug;
        String name;
        String description;
        String published;
        int seconds;
        int audience;
        String author;
        transient Podcast podcast;
    }

    static final class Podcast {
        int id;
        String slug;
        String name;
        String baseline;
        String description;
        String country;
        String language;
        String keywords;
        int audience;
        String created;
        String modified;
        List<String> genres = new ArrayList<>();
        List<String> catalogs = new ArrayList<>();
        /** slug of the radio that makes it, or null. */
        String radio;
        List<Episode> episodes = new ArrayList<>();
    }

    static final class Selection {
        String slug;
        List<String> radios = new ArrayList<>();
        List<String> podcasts = new ArrayList<>();
    }

    static final class AppSection {
        String type;
        Map<String, String> desc = new LinkedHashMap<>();
        List<App> apps = new ArrayList<>();
    }

    static final class App {
        String mid;
        String title;
        String published;
        /** HTML, by language. */
        Map<String, String> desc = new LinkedHashMap<>();
    }

    static final class Genres {
        List<Genre> radios = new ArrayList<>();
        List<Genre> podcasts = new ArrayList<>();
    }

    final List<Continent> continents;
    final Genres genres;
    final List<Radio> radios;
    final List<Podcast> podcasts;
    final List<Selection> selections;
    final List<AppSection> appSections;

    private Catalogue(List<Continent> continents, Genres genres, List<Radio> radios,
                      List<Podcast> podcasts, List<Selection> selections, List<AppSection> appSections) {
        this.continents = continents;
        this.genres = genres;
        this.radios = radios;
        this.podcasts = podcasts;
        this.selections = selections;
        this.appSections = appSections;
        for (Continent continent : continents) {
            for (Country country : continent.countries) country.continent = continent;
        }
        for (List<Genre> tops : List.of(genres.radios, genres.podcasts)) {
            for (Genre top : tops) {
                for (Genre child : top.children) child.parent = top;
            }
        }
        for (Podcast podcast : podcasts) {
            for (Episode episode : podcast.episodes) episode.podcast = podcast;
        }
    }

    static Catalogue load(Path dir) throws IOException {
        Gson gson = new Gson();
        return new Catalogue(
                read(gson, dir.resolve("localisations.json"), new TypeToken<List<Continent>>() {}.getType()),
                read(gson, dir.resolve("genres.json"), Genres.class),
                read(gson, dir.resolve("radios.json"), new TypeToken<List<Radio>>() {}.getType()),
                read(gson, dir.resolve("podcasts.json"), new TypeToken<List<Podcast>>() {}.getType()),
                read(gson, dir.resolve("selections.json"), new TypeToken<List<Selection>>() {}.getType()),
                read(gson, dir.resolve("appsplus.json"), new TypeToken<List<AppSection>>() {}.getType()));
    }

    private static <T> T read(Gson gson, Path file, Type type) throws IOException {
        try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            T value = gson.fromJson(reader, type);
            if (value == null) throw new IOException("empty data file " + file);
            return value;
        }
    }

    Country country(String code) {
        for (Continent continent : continents) {
            for (Country country : continent.countries) {
                if (country.code.equalsIgnoreCase(code)) return country;
            }
        }
        return null;
    }

    Continent continent(String code) {
        for (Continent continent : continents) {
            if (continent.code.equalsIgnoreCase(code)) return continent;
        }
        return null;
    }

    Radio radio(String slug) {
        for (Radio radio : radios) {
            if (radio.slug.equals(slug)) return radio;
        }
        return null;
    }

    Podcast podcast(String slug) {
        for (Podcast podcast : podcasts) {
            if (podcast.slug.equals(slug)) return podcast;
        }
        return null;
    }

    Selection selection(String slug) {
        for (Selection selection : selections) {
            if (selection.slug.equalsIgnoreCase(slug)) return selection;
        }
        return null;
    }

    /** A top genre or a sub-genre of the radio ("radios") or podcast ("podcasts") genres. */
    Genre genre(String kind, String slug) {
        for (Genre top : "radios".equals(kind) ? genres.radios : genres.podcasts) {
            if (top.slug.equals(slug)) return top;
            for (Genre child : top.children) {
                if (child.slug.equals(slug)) return child;
            }
        }
        return null;
    }

    /** The genres a radio or podcast names, with the top genre of each sub-genre before it. */
    List<Genre> genresOf(String kind, List<String> slugs) {
        List<Genre> result = new ArrayList<>();
        for (String slug : slugs) {
            Genre genre = genre(kind, slug);
            if (genre == null) continue;
            if (genre.parent != null && !result.contains(genre.parent)) result.add(genre.parent);
            if (!result.contains(genre)) result.add(genre);
        }
        return Collections.unmodifiableList(result);
    }
}
