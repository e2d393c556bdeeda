/*
 * Stand-in for the network devices that 001_topo collects from: an SNMP v1/v2c agent on snmp4j.
 * Each file DIR/<address>.txt is one device listening on <address>:161, a line per object:
 * "OID TYPE VALUE", TYPE one of string, hex, integer, ipaddress, oid, timeticks, counter, gauge.
 * It answers GET and GETNEXT for the community given at its start and ignores any other.
 */
package stubs.snmp;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.snmp4j.CommandResponder;
import org.snmp4j.CommandResponderEvent;
import org.snmp4j.PDU;
import org.snmp4j.Snmp;
import org.snmp4j.mp.MessageProcessingModel;
import org.snmp4j.mp.StatusInformation;
import org.snmp4j.smi.Counter32;
import org.snmp4j.smi.Gauge32;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.IpAddress;
import org.snmp4j.smi.Null;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.TimeTicks;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.smi.Variable;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;

public class SnmpDevice implements CommandResponder {
	private final TreeMap<OID, Variable> mib = new TreeMap<OID, Variable>();
	private final OctetString community;

	public SnmpDevice(File file, String community) throws Exception {
		this.community = new OctetString(community);
		for (String line : Files.readAllLines(file.toPath())) {
			String[] f = line.trim().split("\\s+", 3);
			if (f.length == 3) {
				mib.put(new OID(f[0]), parse(f[1], f[2]));
			}
		}
	}

	private static Variable parse(String type, String value) {
		switch (type) {
		case "string": return new OctetString(value);
		case "hex": return OctetString.fromHexString(value);
		case "integer": return new Integer32(Integer.parseInt(value));
		case "ipaddress": return new IpAddress(value);
		case "oid": return new OID(value);
		case "timeticks": return new TimeTicks(Long.parseLong(value));
		case "counter": return new Counter32(Long.parseLong(value));
		case "gauge": return new Gauge32(Long.parseLong(value));
		default: throw new IllegalArgumentException("unknown type " + type);
		}
	}

	/**
	 * Starts one agent per device file in dir; the returned sessions stop them when closed.
	 */
	public static List<Snmp> start(File dir, String community) throws Exception {
		List<Snmp> sessions = new ArrayList<Snmp>();
		for (File file : dir.listFiles((d, name) -> name.endsWith(".txt"))) {
			String address = file.getName().substring(0, file.getName().length() - 4);
			Snmp snmp = new Snmp(new DefaultUdpTransportMapping(new UdpAddress(address + "/161")));
			snmp.addCommandResponder(new SnmpDevice(file, community));
			snmp.listen();
			sessions.add(snmp);
		}
		return sessions;
	}

	public void processPdu(CommandResponderEvent event) {
		PDU request = event.getPDU();
		if (request == null || !community.equals(new OctetString(event.getSecurityName()))
				|| (request.getType() != PDU.GET && request.getType() != PDU.GETNEXT)) {
			return;
		}
		boolean v1 = event.getMessageProcessingModel() == MessageProcessingModel.MPv1;
		PDU response = (PDU) request.clone();
		response.setType(PDU.RESPONSE);
		for (int i = 0; i < response.size(); i++) {
			VariableBinding vb = response.get(i);
			Map.Entry<OID, Variable> entry = request.getType() == PDU.GET ? mib.ceilingEntry(vb.getOid())
					: mib.higherEntry(vb.getOid());
			if (entry != null && (request.getType() == PDU.GETNEXT || entry.getKey().equals(vb.getOid()))) {
				vb.setOid(entry.getKey());
				vb.setVariable(entry.getValue());
			} else if (v1) {
				// v1: the request comes back unchanged with noSuchName on the first missing object
				response = (PDU) request.clone();
				response.setType(PDU.RESPONSE);
				response.setErrorStatus(PDU.noSuchName);
				response.setErrorIndex(i + 1);
				break;
			} else {
				vb.setVariable(request.getType() == PDU.GET ? Null.noSuchInstance : Null.endOfMibView);
			}
		}
		try {
			event.getMessageDispatcher().returnResponsePdu(event.getMessageProcessingModel(),
					event.getSecurityModel(), event.getSecurityName(), event.getSecurityLevel(), response,
					event.getMaxSizeResponsePDU(), event.getStateReference(), new StatusInformation());
		} catch (Exception e) {
			e.printStackTrace();
		}
		event.setProcessed(true);
	}

	public static void main(String[] args) throws Exception {
		start(new File(args.length > 0 ? args[0] : "devices"), args.length > 1 ? args[1] : "public");
		System.out.println("SNMP devices listening");
		Thread.currentThread().join();
	}
}
