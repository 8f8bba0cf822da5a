package io.v.v23.services.syncbase.nosql;

import io.v.v23.context.VContext;
import io.v.v23.rpc.ServerCall;
import io.v.v23.verror.VException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for a syncbase database's syncgroup manager, served by another program: keeps its
 * syncgroups by name, each with a spec under a version that each successful setSyncgroupSpec
 * replaces, and its members by name. This database is the member named by the constructor.
 */
public class SyncgroupManagerStandIn implements SyncgroupManagerServer {
    private static class Syncgroup {
        SyncgroupSpec spec;
        int version;
        final Map<String, SyncgroupMemberInfo> members = new LinkedHashMap<String, SyncgroupMemberInfo>();
    }

    private final String self;
    private final Map<String, Syncgroup> syncgroups = new LinkedHashMap<String, Syncgroup>();

    public SyncgroupManagerStandIn(String self) {
        this.self = self;
    }

    @Override
    public synchronized List<String> getSyncgroupNames(VContext ctx, ServerCall call) {
        return new ArrayList<String>(syncgroups.keySet());
    }

    @Override
    public synchronized void createSyncgroup(VContext ctx, ServerCall call, String sgName, SyncgroupSpec spec,
                                             SyncgroupMemberInfo myInfo) throws VException {
        if (syncgroups.containsKey(sgName)) {
            throw new VException("syncgroup " + sgName + " already exists");
        }
        Syncgroup sg = new Syncgroup();
        sg.spec = spec;
        sg.members.put(self, myInfo);
        syncgroups.put(sgName, sg);
    }

    @Override
    public synchronized SyncgroupSpec joinSyncgroup(VContext ctx, ServerCall call, String sgName,
                                                    SyncgroupMemberInfo myInfo) throws VException {
        // Finds the syncgroup only among those created in this object. The real syncgroup manager
        // can also join a syncgroup that another database created.
        Syncgroup sg = find(sgName);
        sg.members.put(self, myInfo);
        return sg.spec;
    }

    @Override
    public synchronized void leaveSyncgroup(VContext ctx, ServerCall call, String sgName) throws VException {
        find(sgName).members.remove(self);
    }

    @Override
    public synchronized void destroySyncgroup(VContext ctx, ServerCall call, String sgName) throws VException {
        find(sgName);
        syncgroups.remove(sgName);
    }

    @Override
    public synchronized void ejectFromSyncgroup(VContext ctx, ServerCall call, String sgName, String member)
            throws VException {
        find(sgName).members.remove(member);
    }

    @Override
    public synchronized GetSyncgroupSpecOut getSyncgroupSpec(VContext ctx, ServerCall call, String sgName)
            throws VException {
        Syncgroup sg = find(sgName);
        GetSyncgroupSpecOut out = new GetSyncgroupSpecOut();
        out.spec = sg.spec;
        out.version = String.valueOf(sg.version);
        return out;
    }

    /**
     * A non-empty version must be the current one; an empty version always succeeds.
     */
    @Override
    public synchronized void setSyncgroupSpec(VContext ctx, ServerCall call, String sgName, SyncgroupSpec spec,
                                              String version) throws VException {
        Syncgroup sg = find(sgName);
        if (!version.isEmpty() && !version.equals(String.valueOf(sg.version))) {
            throw new VException("version " + version + " is stale, the current one is " + sg.version);
        }
        sg.spec = spec;
        sg.version++;
    }

    @Override
    public synchronized Map<String, SyncgroupMemberInfo> getSyncgroupMembers(VContext ctx, ServerCall call,
                                                                             String sgName) throws VException {
        return new LinkedHashMap<String, SyncgroupMemberInfo>(find(sgName).members);
    }

    private Syncgroup find(String sgName) throws VException {
        Syncgroup sg = syncgroups.get(sgName);
        if (sg == null) {
            throw new VException("syncgroup " + sgName + " does not exist");
        }
        return sg;
    }
}
