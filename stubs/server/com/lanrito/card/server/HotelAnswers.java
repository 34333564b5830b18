/*
 * Stand-in for the hotel side of the app's server: cities, hotel lists filtered by city and
 * dates with the stay's price, hotel detail and room prices, from the hotels of data.json.
 */
package com.lanrito.card.server;

final class HotelAnswers {

    private final CardServer server;

    HotelAnswers(CardServer server) {
        this.server = server;
    }

    void register() {
    }
}
