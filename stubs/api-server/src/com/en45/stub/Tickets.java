// Stand-in for the app's REST server (stubs/api-server): the ApplicationTickets/* endpoints of
// network/UserService.java, each user's support tickets and their messages, answered by the support
// desk's answers of data/support.json.
package com.en45.stub;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.en45.stub.Router.answer;

public class Tickets {
    /** One entry of data/support.json. */
    static class Answer {
        List<String> words;
        String answer;
    }

    /** The fields are those of the app's ApplicationTicketModel and ApplicationTicketRowModel. */
    private static class Ticket {
        long ticketNo;
        int section, stat, prior, tarjomeFlag;
        String title, lastChangeDate;
        transient String userId;
        transient List<Row> rows = new ArrayList<>();
    }

    private static class Row {
        long ticketNo;
        int row;
        String dsc, dateTimeRequest, answer, dateTimeAnswer;
    }

    private final List<Ticket> tickets = new ArrayList<>();
    private final List<Answer> answers;

    Tickets(Router router, List<Answer> answers) {
        this.answers = answers;
        router.on("GET", "ApplicationTickets/getTickets", r -> {
            List<Ticket> mine = new ArrayList<>();
            String userId = r.user().userId;
            for (Ticket ticket : tickets)
                if (ticket.userId.equals(userId))
                    mine.add(0, ticket);
            Map<String, Object> answer = answer("0", "");
            answer.put("ticketModel", mine);
            return answer;
        });
        router.on("POST", "ApplicationTickets/saveTicket", r -> {
            Ticket ticket = new Ticket();
            ticket.userId = r.user().userId;
            ticket.title = r.field("title");
            if (ticket.title.isBlank() || r.field("dsc").isBlank())
                return answer("1", "Write a subject and your message");
            ticket.ticketNo = 1001 + tickets.size();
            ticket.section = Integer.parseInt(r.field("section"));
            ticket.prior = Integer.parseInt(r.field("prior"));
            ticket.tarjomeFlag = Integer.parseInt(r.field("tarjomeFlag"));
            tickets.add(ticket);
            addRow(ticket, r.field("dsc"), ticket.title);
            return answer("0", String.valueOf(ticket.ticketNo));
        });
        router.on("GET", "ApplicationTickets/getTicketRow/{ticketNo}", r -> {
            Ticket ticket = find(r, r.param("ticketNo"));
            if (ticket == null)
                return answer("1", "No such ticket");
            Map<String, Object> answer = answer("0", "");
            answer.put("ticketRowModel", ticket.rows);
            return answer;
        });
        router.on("POST", "ApplicationTickets/saveTicketRow", r -> {
            Ticket ticket = find(r, r.field("ticketNo"));
            if (ticket == null)
                return answer("1", "No such ticket");
            if (r.field("dsc").isBlank())
                return answer("1", "Write your message");
            Map<String, Object> answer = answer("0", "");
            answer.put("ticketRowModel", addRow(ticket, r.field("dsc"), ""));
            return answer;
        });
    }

    /** The user's ticket of that number, or null. */
    private Ticket find(Router.Request r, String ticketNo) {
        String userId = r.user().userId;
        for (Ticket ticket : tickets)
            if (String.valueOf(ticket.ticketNo).equals(ticketNo) && ticket.userId.equals(userId))
                return ticket;
        return null;
    }

    /**
     * Adds the user's message to the ticket with the first answer one of whose words it (or the
     * subject) holds; the ticket is answered (stat 1) when its last message is, else waiting (0).
     */
    private Row addRow(Ticket ticket, String dsc, String subject) {
        Row row = new Row();
        row.ticketNo = ticket.ticketNo;
        row.row = ticket.rows.size() + 1;
        row.dsc = dsc;
        row.dateTimeRequest = ticket.lastChangeDate = LocalDateTime.now().withNano(0).toString().replace('T', ' ');
        String text = (subject + " " + dsc).toLowerCase();
        for (Answer answer : answers)
            if (row.answer == null && answer.words.stream().anyMatch(text::contains)) {
                row.answer = answer.answer;
                row.dateTimeAnswer = row.dateTimeRequest;
            }
        ticket.rows.add(row);
        ticket.stat = row.answer != null ? 1 : 0;
        return row;
    }
}
