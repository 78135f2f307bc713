/*
 * One session on the chat database: holds a DAO per entity. Written by hand in the form that
 * greenDAO 3.2.2's generator gives.
 */
package dao;

import com.renvito.pisoo.data.BuddyRequest;
import com.renvito.pisoo.data.ChatBox;
import com.renvito.pisoo.data.ChatBoxAndUser;
import com.renvito.pisoo.data.Snap;
import com.renvito.pisoo.data.User;
import com.renvito.pisoo.greendao.BuddyRequestDao;
import com.renvito.pisoo.greendao.ChatBoxAndUserDao;
import com.renvito.pisoo.greendao.ChatBoxDao;
import com.renvito.pisoo.greendao.SnapDao;
import com.renvito.pisoo.greendao.UserDao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the master's configs, each with its own identity scope.
     */
    private final DaoConfig buddyRequestDaoConfig;
    private final DaoConfig chatBoxDaoConfig;
    private final DaoConfig chatBoxAndUserDaoConfig;
    private final DaoConfig snapDaoConfig;
    private final DaoConfig userDaoConfig;

    private final BuddyRequestDao buddyRequestDao;
    private final ChatBoxDao chatBoxDao;
    private final ChatBoxAndUserDao chatBoxAndUserDao;
    private final SnapDao snapDao;
    private final UserDao userDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloned so this session's identity cache is not shared with other sessions from the same
        // master. The map must hold an entry for each DAO class, or get returns null and the clone
        // throws.
        buddyRequestDaoConfig = daoConfigMap.get(BuddyRequestDao.class).clone();
        // Sets up an entity cache of the given type on this copy only.
        buddyRequestDaoConfig.initIdentityScope(type);

        chatBoxDaoConfig = daoConfigMap.get(ChatBoxDao.class).clone();
        chatBoxDaoConfig.initIdentityScope(type);

        chatBoxAndUserDaoConfig = daoConfigMap.get(ChatBoxAndUserDao.class).clone();
        chatBoxAndUserDaoConfig.initIdentityScope(type);

        snapDaoConfig = daoConfigMap.get(SnapDao.class).clone();
        snapDaoConfig.initIdentityScope(type);

        userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        userDaoConfig.initIdentityScope(type);

        // Each DAO is built on its session-specific config and bound to this session.
        buddyRequestDao = new BuddyRequestDao(buddyRequestDaoConfig, this);
        chatBoxDao = new ChatBoxDao(chatBoxDaoConfig, this);
        chatBoxAndUserDao = new ChatBoxAndUserDao(chatBoxAndUserDaoConfig, this);
        snapDao = new SnapDao(snapDaoConfig, this);
        userDao = new UserDao(userDaoConfig, this);

        // Registered by entity class so the session's generic calls, such as insert(user), reach
        // the matching DAO.
        registerDao(BuddyRequest.class, buddyRequestDao);
        registerDao(ChatBox.class, chatBoxDao);
        registerDao(ChatBoxAndUser.class, chatBoxAndUserDao);
        registerDao(Snap.class, snapDao);
        registerDao(User.class, userDao);
    }

    /**
     * The getters return the DAOs built in the constructor, one instance each for the session's
     * life.
     */
    public BuddyRequestDao getBuddyRequestDao() {
        return buddyRequestDao;
    }

    public ChatBoxDao getChatBoxDao() {
        return chatBoxDao;
    }

    public ChatBoxAndUserDao getChatBoxAndUserDao() {
        return chatBoxAndUserDao;
    }

    public SnapDao getSnapDao() {
        return snapDao;
    }

    public UserDao getUserDao() {
        return userDao;
    }
}
