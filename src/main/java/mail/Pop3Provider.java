package mail;

import javax.mail.Provider;

import com.sun.mail.pop3.POP3Store;

public final class Pop3Provider extends Provider {

    /**
     * Registers POP3Store as the store for the "pop3" protocol name.
     */
    public Pop3Provider() {
        super(Type.STORE, "pop3", POP3Store.class.getName(), "Oracle", null);
    }

}
